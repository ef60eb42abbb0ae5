/*
 * Shows a saved place as a one-line row. Wrapping hides the subtitle and makes the icon and title
 * visible. setAddress then writes the name, or the street when the name is empty, and chooses the
 * home, work or favourite drawable from the address type.
 */
package com.jalvator.laca.activities.main.viewwrappers;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvator.laca.R;
import com.jalvator.laca.model.StoredAddress;

public class StoredAddressViewWrapper extends BaseViewWrapper {

    private TextView nameLabel;
    private ImageView icon;
    private View separator;
    private StoredAddress address;

    @Override
    protected void addOnWrapView(ViewWrap viewWrap) {
        icon = viewWrap.getIcon();
        nameLabel = viewWrap.getTitle();
        separator = viewWrap.getSeparator();

        icon.setVisibility(View.VISIBLE);

        nameLabel.setVisibility(View.VISIBLE);

        TextView citySubtitle = viewWrap.getSubtitle();
        citySubtitle.setVisibility(View.GONE);
    }

    public void setLast(boolean last) {
        separator.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
    }

    public void setAddress(StoredAddress address) {

        this.address = address;

        // Example: name "" and street "1 Elm St" show "1 Elm St"; a null or empty name with a null
        // street shows an empty label.
        if (address.name != null && address.name.length() != 0) {
            nameLabel.setText(address.name);
        } else {
            nameLabel.setText(address.street != null ? address.street : "");
        }

        // A switch on a String throws NullPointerException when type is null, so type must be set.
        // Any value other than "home" or "work" gets the favourite icon.
        switch (address.type) {
            case "home":
                icon.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.home));
                // Each branch clears the filter so that a tint from an earlier use of this icon
                // view does not recolour the drawable.
                icon.clearColorFilter();
                break;
            case "work":
                icon.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.work));
                icon.clearColorFilter();
                break;
            default:
                icon.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.favourite));
                icon.clearColorFilter();
        }

    }

    public StoredAddress getAddress() {
        return address;
    }

}
