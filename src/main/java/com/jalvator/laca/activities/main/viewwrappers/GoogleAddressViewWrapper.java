/*
 * Shows a searched address as a two-line row: the street in the title, the city and state in the
 * subtitle, and an icon chosen from the address types. Wrapping puts a generic address drawable in
 * the icon with any colour filter cleared. setAddress then replaces that drawable with the
 * resolved resource, so it must follow wrapView.
 */
package com.jalvator.laca.activities.main.viewwrappers;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvator.laca.R;
import com.jalvator.laca.model.Address;
import com.jalvator.laca.util.PlaceIconResolver;

public class GoogleAddressViewWrapper extends BaseViewWrapper {

    /**
     * Kept so that setAddress can replace the placeholder drawable with the icon for the address
     * type.
     */
    ImageView imageViewToSet;
    private TextView streetLabel;
    private TextView cityLabel;
    private View separator;
    private Address address;


    @Override
    protected void addOnWrapView(ViewWrap viewWrap) {
        streetLabel = viewWrap.getTitle();
        cityLabel = viewWrap.getSubtitle();
        separator = viewWrap.getSeparator();

        streetLabel.setVisibility(View.VISIBLE);
        cityLabel.setVisibility(View.VISIBLE);

        imageViewToSet = viewWrap.getIcon();
        Drawable image = ContextCompat.getDrawable(view.getContext(), R.drawable.address);
        imageViewToSet.setImageDrawable(image);
        // Clears any tint a reused icon view may carry from another row type, such as the theme
        // tint of the current-location row.
        imageViewToSet.clearColorFilter();
        imageViewToSet.setVisibility(View.VISIBLE);

    }

    public void setLast(boolean last) {
        separator.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
    }

    public void setAddress(Address address) {

        this.address = address;

        String streetName = address.street;
        streetLabel.setText(streetName);

        String locality = address.city;
        // The subtitle reads city then state.
        String state = address.state;

        // Null parts become empty strings. Example: city null and state "CA" give " CA" with a
        // leading space, not "null CA".
        if (locality == null) {
            locality = "";
        }

        if (state == null) {
            state = "";
        }

        cityLabel.setText(locality + " " + state);

        // resolveIconFrom turns the address types into a drawable resource id, which replaces the
        // placeholder set during wrapping.
        int resource = PlaceIconResolver.resolveIconFrom(address.addressTypes);

        imageViewToSet.setImageResource(resource);

    }

    public Address getAddress() {
        return address;
    }

}
