/*
 * Shows a list of named charges and a formatted total, with an OK button that closes the dialog.
 * Setters may be called before the view exists: each one queues itself in pendingOps and is
 * replayed in call order once onViewCreated has found the views. onDestroyView lowers the flag
 * again, so calls made after that wait for the next view. Charges are copied into the fragment's
 * own list with zero-valued ones left out, and each row's price uses the same currency formatting
 * as the total.
 */
package com.jalvator.laca.activities.main.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvator.laca.R;
import com.jalvator.laca.customizer.CustomizerPipe;
import com.jalvator.laca.model.Charge;
import com.jalvator.laca.util.CurrencyUtils;
import com.jalvator.laca.views.NoTitleDialogFragment;

import java.util.ArrayList;

public class PriceDetailsDialogFragment extends NoTitleDialogFragment {

    private boolean inited = false;
    private ArrayList<Runnable> pendingOps = new ArrayList<>();

    /**
     * Created with the fragment, so the adapter can report an empty list before any charges are
     * set.
     */
    private ArrayList<Charge> charges = new ArrayList<>();
    private Adapter recyclerAdapter = new Adapter();

    private TextView totalAmount;
    private RecyclerView table;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_price_details, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        totalAmount = (TextView)view.findViewById(R.id.total_amount);
        table = (RecyclerView)view.findViewById(R.id.table);
        table.setLayoutManager(new LinearLayoutManager(getActivity()));
        table.setAdapter(recyclerAdapter);

        View okButton = view.findViewById(R.id.ok_button);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PriceDetailsDialogFragment.this.dismiss();
            }
        });

        // Raised before the replay so the queued setters update the views instead of queuing
        // again; clearing afterwards keeps them from running twice.
        inited = true;
        for (Runnable op : pendingOps) {
            op.run();
        }
        pendingOps.clear();

        CustomizerPipe.customize(this);
    }

    /**
     * The views are gone after this, so later setter calls are queued until onViewCreated runs
     * again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        inited = false;
    }

    public void setAmount(final double amount) {
        if (!inited) {
            pendingOps.add(new Runnable() {
                @Override
                public void run() {
                    setAmount(amount);
                }
            });
            return;
        }

        setAmount(totalAmount, amount);
    }

    /**
     * Shared by the total and each row's price, so both go through CurrencyUtils.formatCurrency.
     */
    private void setAmount(final TextView tv, final double amount) {
        if (!inited) {
            pendingOps.add(new Runnable() {
                @Override
                public void run() {
                    setAmount(tv, amount);
                }
            });
            return;
        }

        tv.setText(CurrencyUtils.formatCurrency(amount));
    }

    /**
     * Blanks the total rather than showing a formatted zero.
     */
    public void setEmptyAmount() {
        if (!inited) {
            pendingOps.add(new Runnable() {
                @Override
                public void run() {
                    setEmptyAmount();
                }
            });
            return;
        }

        totalAmount.setText("");
    }

    /**
     * Replaces the whole list: old entries are cleared first, so calling it twice does not append,
     * and the caller's list is not kept.
     */
    public void setCharges(final ArrayList<Charge> charges) {
        if (!inited) {
            pendingOps.add(new Runnable() {
                @Override
                public void run() {
                    setCharges(charges);
                }
            });
            return;
        }

        this.charges.clear();
        for (Charge c : charges) {
            // A plain comparison, so a -0.0 charge is dropped as well.
            if (c.value != 0.0) {
                this.charges.add(c);
            }
        }

        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Rows follow the filtered charges list one-to-one.
     */
    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolderImpl> {

        public class ViewHolderImpl extends RecyclerView.ViewHolder {

            TextView name;
            TextView price;

            public ViewHolderImpl(View itemView) {
                super(itemView);

                name = (TextView)itemView.findViewById(R.id.name);
                price = (TextView)itemView.findViewById(R.id.price);
            }
        }

        @Override
        public ViewHolderImpl onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_price_detail_element, parent, false);
            return new ViewHolderImpl(view);
        }

        @Override
        public void onBindViewHolder(ViewHolderImpl holder, int position) {
            Charge charge = charges.get(position);
            holder.name.setText(charge.name);

            setAmount(holder.price, charge.value);
        }

        @Override
        public int getItemCount() {
            return charges.size();
        }
    }

}
