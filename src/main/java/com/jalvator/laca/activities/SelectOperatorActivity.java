/*
 * Shows the companies handed over in the launching intent so the user can pick one, then saves the
 * chosen company's id as the company alias and opens LoginActivity for that company. onCreate
 * wires the views through findViews, reads the serialized list stored under COMPANIES, picks the
 * prompt text by list size, and attaches the inner Adapter. The Adapter reads the same companies
 * field for both its row count and each row's binding, so the list must be set before the adapter
 * is attached.
 */
package com.jalvator.laca.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalvator.laca.R;
import com.jalvator.laca.model.Company;
import com.jalvator.laca.util.SettingsUtils;
import com.jalvator.laca.views.SelectOperatorViewCell;

import java.util.ArrayList;

/**
 * Activity for choosing the operator to log in with.
 */
public class SelectOperatorActivity extends BaseAuthActivity {

    /**
     * Intent extra key for an ArrayList of Company; it is read back with getSerializableExtra, so
     * the caller must put a serializable list under it.
     */
    public static final String COMPANIES = "companies";

    private TextView titleTextView;
    private TextView messageLabelTextView;
    private RecyclerView recyclerView;
    private FrameLayout backImageView;

    /**
     * Filled once in onCreate and shared with Adapter, which indexes into it by row position.
     */
    private ArrayList<Company> companies;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_operator);
        // Must run before any view is touched below, because it assigns every view field.
        findViews();
        titleTextView.setText(R.string.select_operator);

        if (getIntent() != null) {
            companies = (ArrayList<Company>) getIntent().getSerializableExtra(COMPANIES);
        }

        // Exactly one company gets the single-operator prompt; any other count, including zero,
        // gets the multiple-operators wording.
        if (companies.size() == 1) {
            messageLabelTextView.setText(R.string.please_select_the_operator_you_would_like_to_use);
        } else {
            messageLabelTextView.setText(R.string.you_used_multiple_operators_please_select_the_operator_you_would_like_to_use);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new Adapter());
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public void findViews() {
        titleTextView = (TextView) findViewById(R.id.title);
        messageLabelTextView = (TextView) findViewById(R.id.message_label);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        backImageView = (FrameLayout) findViewById(R.id.back_image);
    }

    /**
     * The alias is stored before LoginActivity starts, and the company plus the WithoutRegister
     * mode travel as extras under these string keys; a null company starts nothing.
     */
    public void onCompanyChoose(Company company) {
        if (company != null) {
            SettingsUtils.setCompanyAlias(company.id);
            Intent intent = new Intent(SelectOperatorActivity.this, LoginActivity.class);
            intent.putExtra("company info", company);
            intent.putExtra("login activity mode", LoginActivity.LoginActivityMode.WithoutRegister);
            startActivity(intent);
        }
    }

    private class Adapter extends RecyclerView.Adapter<SelectOperatorViewCell> {
        @Override
        public SelectOperatorViewCell onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_cell_select_operator, parent, false);
            return new SelectOperatorViewCell(view);
        }

        @Override
        public void onBindViewHolder(SelectOperatorViewCell holder, final int position) {
            holder.setCompany(companies.get(position));
            // The listener is set again on every bind because holders are recycled, so a reused
            // cell always reports the row it was last bound to.
            holder.chooseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCompanyChoose(companies.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return companies.size();
        }
    }
}
