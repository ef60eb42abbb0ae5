/*
 * Hosts the payment screen inside the shared drawer activity: it inflates the payment layout,
 * styles it through CustomizerPipe and gives the base class its drawer layout and drawer views.
 */
package com.jalvator.laca.activities;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.jalvator.laca.R;
import com.jalvator.laca.customizer.CustomizerPipe;

public class PaymentActivity extends BaseDrawerActivity
{
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        CustomizerPipe.customize(this);
    }

    @Override protected DrawerLayout findDrawerLayout()
    {
        return (DrawerLayout) findViewById(R.id.navigation_drawer);
    }

    @Override protected View findDrawer()
    {
        return findViewById(R.id.drawer_view);
    }
}
