/*
 * Shows vehicle types with their rates in a list, reports the id of the tapped one to a Delegate
 * and then closes. setVehicleTypes can be called before the view exists. Calls made then are
 * queued and replayed in order by initRecyclerView once the adapter is attached, so the last list
 * given wins. The adapter reads the vehicleTypes field directly, and notifyDataSetChanged
 * refreshes it after each assignment.
 */
package com.jalvator.laca.activities.main.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvator.laca.App;
import com.jalvator.laca.R;
import com.jalvator.laca.customizer.CustomizerPipe;
import com.jalvator.laca.model.VehicleTypeWithRate;
import com.jalvator.laca.util.CurrencyUtils;
import com.jalvator.laca.views.NoTitleDialogFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.solovyev.android.views.llm.LinearLayoutManager;

public class VehiclePickerDialogFragment extends NoTitleDialogFragment {
    private Delegate delegate;

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    private View overlay;
    private View container;
    private RecyclerView table;


    /**
     * Held by reference, not copied; the adapter shows no rows while it is null.
     */
    private ArrayList<VehicleTypeWithRate> vehicleTypes;
    private Adapter recyclerViewAdapter;

    private boolean firstSetVisible;
    /**
     * False until initRecyclerView has attached the adapter; setVehicleTypes checks it to decide
     * whether to queue.
     */
    private boolean inited = false;
    /**
     * Deferred setVehicleTypes calls, run and then cleared by initRecyclerView.
     */
    private ArrayList<Runnable> pendingOps = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.dialog_vehicle_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        table = (RecyclerView)view.findViewById(R.id.table);

        initRecyclerView();

        CustomizerPipe.customize(this);
    }

    public void setVehicleTypes(final ArrayList<VehicleTypeWithRate> vehicleTypes) {
        // Before the view is created there is no adapter to notify, so the call is captured with
        // its argument and retried later.
        if(!inited){
            pendingOps.add(new Runnable() {
                @Override
                public void run() {
                    setVehicleTypes(vehicleTypes);
                }
            });
            return;

        }
        this.vehicleTypes = vehicleTypes;

        recyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Must run after table is found, as onViewCreated does. Setting inited before the replay lets
     * each queued call take the direct path instead of queueing again.
     */
    public void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewAdapter = new Adapter();
        table.setLayoutManager(linearLayoutManager);
        table.setAdapter(recyclerViewAdapter);
        inited = true;
        for (Runnable pendingOp : pendingOps) {
            pendingOp.run();
        }
        pendingOps.clear();
    }

    @App.IBAction
    public void closePicker() {

    }


    /// Adapter for the vehicle types
    class Adapter extends RecyclerView.Adapter<Adapter.ElementViewHolderImpl> {
        @Override
        public ElementViewHolderImpl onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getActivity()).
                    inflate(R.layout.layout_vehicle_type, parent, false);

            return new ElementViewHolderImpl(itemView);
        }

        @Override
        public void onBindViewHolder(ElementViewHolderImpl holder, int position) {

            // Picasso loads the image asynchronously. The name and description are parsed as HTML
            // and reduced to plain text, and the counts become strings by concatenation with an
            // empty string.
            VehicleTypeWithRate vehicle = vehicleTypes.get(position);
            Picasso.get().load(vehicle.image).into(holder.carImageView);
            String carName = Html.fromHtml(vehicle.name).toString();
            String carDesc = Html.fromHtml(vehicle.description).toString();
            holder.nameLabel.setText(carName);
            holder.descLabel.setText(carDesc);
            holder.passengerCapacityLabel.setText("" + vehicle.passengerCapacity);
            holder.luggageCapacityLabel.setText("" + vehicle.luggageCapacity);
            holder.priceLabel.setText(CurrencyUtils.formatCurrency(vehicle.totalAmount));
            // The holder keeps the id of the item it currently shows, so the click listener set
            // once in the constructor reports the right vehicle after the holder is recycled.
            holder.id = vehicle.id;


        }

        @Override
        public int getItemCount() {
            // Zero rows until a list has been set.
            return vehicleTypes != null ? vehicleTypes.size() : 0;
        }

        class ElementViewHolderImpl extends RecyclerView.ViewHolder {
            public ImageView carImageView;
            public TextView priceLabel;
            public TextView nameLabel;
            public TextView descLabel;
            public TextView passengerCapacityLabel;
            public TextView luggageCapacityLabel;
            public int id;

            public ElementViewHolderImpl(View view) {
                super(view);
                carImageView = (ImageView) view.findViewById(R.id.car_image_view);
                priceLabel = (TextView) view.findViewById(R.id.price_label);
                nameLabel = (TextView) view.findViewById(R.id.name_label);
                descLabel = (TextView) view.findViewById(R.id.desc_label);
                passengerCapacityLabel = (TextView) view.findViewById(R.id.passenger_capacity_label);
                luggageCapacityLabel = (TextView) view.findViewById(R.id.luggage_capacity_label);
                // setDelegate must be called first, as the delegate is used without a null check.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delegate.vehicleTypeSelected(id);
                        dismiss();
                    }
                });

                // Each row view is passed to the customizer as soon as it is built.
                CustomizerPipe.customize(view);
            }
        }
    }

    public interface Delegate {
        void vehicleTypeSelected(int vehicleTypeId);
    }
}
