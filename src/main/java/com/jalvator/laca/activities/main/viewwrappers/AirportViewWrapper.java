/*
 * Shows one airport as a row in a location list. Wrapping hides the subtitle, puts the airport
 * drawable in the icon, and keeps the title and separator views. setAirport then writes the
 * airport name into the title and stores the airport for getAirport. wrapView must run before
 * setAirport or setLast, because both use views captured while wrapping.
 */
package com.jalvator.laca.activities.main.viewwrappers;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvator.laca.R;
import com.jalvator.laca.model.Airport;

public class AirportViewWrapper extends BaseViewWrapper {

    private TextView nameLabel;
    private View separator;
    private Airport airport;

    @Override
    protected void addOnWrapView(ViewWrap viewWrap) {

        nameLabel = viewWrap.getTitle();
        separator = viewWrap.getSeparator();

        TextView citySubtitle = viewWrap.getSubtitle();
        citySubtitle.setVisibility(View.GONE);

        ImageView imageViewToSet = viewWrap.getIcon();
        Drawable image = ContextCompat.getDrawable(viewWrap.getBaseView().getContext(), R.drawable.places_airport);

        loadImage(image, imageViewToSet);

    }

    public void setLast(boolean last) {
        // INVISIBLE rather than GONE keeps the separator's space, so the last row stays the same
        // height as the others.
        separator.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
    }

    public void setAirport(Airport airport) {

        this.airport = airport;

        nameLabel.setText(airport.name);

    }

    public Airport getAirport() {
        return airport;
    }
}
