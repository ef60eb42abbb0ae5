/*
 * Section header row in the location list; it uses its own header layout and shows a caption in
 * its title view.
 */
package com.jalvator.laca.activities.main.viewwrappers;

import android.widget.TextView;

import com.jalvator.laca.R;

public class SelectLocationSectionViewWrapper extends BaseViewWrapper {

    private TextView header;
    private String headerCaption;

    @Override
    protected void addOnWrapView(ViewWrap viewWrap) {
        header = viewWrap.getTitle();
        if (headerCaption != null) {
            header.setText(headerCaption);
        }
    }

    public void setHeader(String pHeaderCaption) {

        this.headerCaption = pHeaderCaption;

        // setHeader may run before wrapView; in that case the caption is stored, and wrapping the
        // view applies it.
        if (header != null) {
            header.setText(headerCaption);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_select_location_header;
    }

}
