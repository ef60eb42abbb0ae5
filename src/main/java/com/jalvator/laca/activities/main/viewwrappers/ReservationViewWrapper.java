/*
 * Shows a stored address from a past reservation as one line with the history icon. setAddress
 * chooses the text: the street, or the address name when the street is empty, joined to the city
 * by a comma when both are present. getAddress returns the stored value typed as Address, which
 * compiles only because StoredAddress is a subtype of it.
 */
package com.jalvator.laca.activities.main.viewwrappers;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvator.laca.R;
import com.jalvator.laca.model.Address;
import com.jalvator.laca.model.StoredAddress;

public class ReservationViewWrapper extends BaseViewWrapper {

    private StoredAddress address;
    private TextView addressLabel;
    private ImageView imageView;
    private View separator;

    @Override
    protected void addOnWrapView(ViewWrap viewWrap) {
        addressLabel = viewWrap.getTitle();
        separator = viewWrap.getSeparator();
        imageView = viewWrap.getIcon();

        // Clearing the filter stops a tint left over from another row type from recolouring the
        // history icon.
        imageView.clearColorFilter();
        viewWrap.getSubtitle().setVisibility(View.GONE);
    }

    public void setLast(boolean last) {
        separator.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
    }

    public void setAddress(StoredAddress address) {
        this.address = address ;

        String street = address.street;
        String city = address.city;

        // An empty street falls back to the name; the name may itself be null, which the next
        // check handles.
        if ( street == null || street.isEmpty() ){
            street = address.name;
        }

        if (street == null) {
            street = "";
        }

        if (city == null) {
            city = "";
        }

        // Example: street "Main St" and city "Boston" give "Main St, Boston". No street or name
        // with city "Boston" gives "Boston". All parts empty give an empty label.
        if (street.length() > 0) {
            if (city.length() > 0) {
                addressLabel.setText(street + ", " + city);
            } else {
                addressLabel.setText(street);
            }
        } else if (city.length() > 0) {
            addressLabel.setText(city);
        } else {
            addressLabel.setText("");
        }

        Drawable image = ContextCompat.getDrawable(
                imageView.getContext(),
                R.drawable.history);
        // loadImage also removes any pending async URL for this view, so a late download cannot
        // replace the history icon.
        loadImage(image, imageView);

    }

    public Address getAddress() {
        return address;
    }

}
