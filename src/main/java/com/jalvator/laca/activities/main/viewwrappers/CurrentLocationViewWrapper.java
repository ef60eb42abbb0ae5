/*
 * Builds the fixed current-location row. It hides the subtitle, shows the pickup icon tinted with
 * the theme colour from Data.uiPreferences, and puts the localized current-location caption in the
 * title. The address passed to setAddress is only stored, and the row text does not depend on it.
 */
package com.jalvator.laca.activities.main.viewwrappers;

import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvator.laca.R;
import com.jalvator.laca.model.Address;
import com.jalvator.laca.model.locator.Data;
import com.jalvator.laca.util.ImageUtil;

public class CurrentLocationViewWrapper extends BaseViewWrapper {

    private TextView nameLabel;
    private View separator;
    private Address address;

    @Override
    protected void addOnWrapView(ViewWrap viewWrap) {

        nameLabel = viewWrap.getTitle();
        separator = viewWrap.getSeparator();

        ImageView imageViewToSet = viewWrap.getIcon();
        TextView citySubtitle = viewWrap.getSubtitle();
        citySubtitle.setVisibility(View.GONE);

        // The view field is set by wrapView before addOnWrapView runs, so its context is available
        // here.
        Drawable image = ContextCompat.getDrawable(view.getContext(), R.drawable.pickup);
        loadImage(image, imageViewToSet);
        imageViewToSet.clearColorFilter();
        // The tint filter is built from the theme colour by ImageUtil and applied after loadImage
        // has placed the pickup drawable.
        ColorMatrixColorFilter onColorFilter = ImageUtil.getHardTintFilter(Data.uiPreferences.getThemeColor());
        imageViewToSet.setColorFilter(onColorFilter);

        nameLabel.setVisibility(View.VISIBLE);
        nameLabel.setText(view.getResources().getString(R.string.select_location_fragment_current_location));

    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setLast(boolean last) {
        // INVISIBLE keeps the separator's space so the last row keeps its height.
        separator.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
    }
}
