/*
 * List row holder that shows a company's logo and name, and exposes its choose button so the
 * adapter can attach a click handler. Picasso loads logos asynchronously, and a bundled
 * placeholder is shown when there is no URL or loading fails.
 */
package com.jalvator.laca.views;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvator.laca.R;
import com.jalvator.laca.model.Company;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class SelectOperatorViewCell extends RecyclerView.ViewHolder {

    public FrameLayout chooseButton;
    private ImageView logoImageView;
    private TextView labelTextView;

    public SelectOperatorViewCell(View itemView) {
        super(itemView);
        logoImageView = itemView.findViewById(R.id.image);
        labelTextView = itemView.findViewById(R.id.label);
        chooseButton = itemView.findViewById(R.id.choose_button);
    }

    public void setCompany(Company company){
        // A null company leaves whatever the row showed before.
        if(company != null) {
            if(TextUtils.isEmpty(company.logoImageUrl)) {
                // Holders are reused, so a load still pending for an earlier company would
                // otherwise replace this placeholder later.
                Picasso.get().cancelRequest(logoImageView);
                logoImageView.setImageResource(R.drawable.company_logo);
            } else {
                Picasso.get().load(company.logoImageUrl).into(logoImageView, new Callback() {
                    // Success needs no extra work, since Picasso has already put the image into
                    // the view; only the error path sets the placeholder.
                    @Override
                    public void onSuccess() {

                    }
                    @Override
                    public void onError(Exception e) {
                        logoImageView.setImageResource(R.drawable.company_logo);
                    }
                });
            }
            labelTextView.setText(company.name);
        }
    }
    
    
}
