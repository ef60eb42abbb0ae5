/*
 * Lets the user pick a pickup option from three tappable labels: none, curbside or inside. The
 * curbside and inside labels show text from Data.companyConfig. A tap on either sends a fixed type
 * string with that same text to the optional Delegate, then the dialog closes. The none option
 * sends "none" as both type and label.
 */
package com.jalvator.laca.activities.main.dialogs;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvator.laca.R;
import com.jalvator.laca.customizer.CustomizerPipe;
import com.jalvator.laca.model.locator.Data;
import com.jalvator.laca.views.NoTitleDialogFragment;

public class PickupOptionsDialogFragment extends NoTitleDialogFragment {

    /**
     * Receives the type key ("none", "curbside" or "inside") and the label that goes with it.
     */
    public interface Delegate {
        void pickupOptionSelected(String type, String label);
    }

    private Delegate delegate;

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    TextView nonePickupOptionLabel;
    TextView curbsidePickupOptionLabel;
    TextView insidePickupOptionsLabel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_pickup_options, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        nonePickupOptionLabel = (TextView) view.findViewById(R.id.none_pickup_option);
        curbsidePickupOptionLabel = (TextView) view.findViewById(R.id.curbside_pickup_option);
        insidePickupOptionsLabel = (TextView) view.findViewById(R.id.inside_pickup_option);

        // The label text is read when the view is built, and the click handlers read the config
        // again at tap time.
        curbsidePickupOptionLabel.setText(Data.companyConfig.curbsidePickupOptionLabel);
        insidePickupOptionsLabel.setText(Data.companyConfig.insidePickupOptionLabel);

        nonePickupOptionLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPickupOptionSelected("none", "none");
            }
        });

        curbsidePickupOptionLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPickupOptionSelected("curbside", Data.companyConfig.curbsidePickupOptionLabel);
            }
        });

        insidePickupOptionsLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPickupOptionSelected("inside", Data.companyConfig.insidePickupOptionLabel);
            }
        });

        CustomizerPipe.customize(this);
    }

    /**
     * Works without a delegate: the call is skipped when none is set, but the dialog is dismissed
     * either way, so each tap closes it exactly once.
     */
    private void onPickupOptionSelected(String pickupOptionType, String pickupOptionLabel) {
        if (delegate != null) {
            delegate.pickupOptionSelected(pickupOptionType, pickupOptionLabel);
        }

        dismiss();
    }
}
