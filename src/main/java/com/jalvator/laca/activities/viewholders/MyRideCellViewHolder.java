/*
 * Binds one reservation to a ride list row and decides where a tap on that row leads. The
 * constructor looks up the row's child views once and installs a click listener that reads
 * whichever reservation is bound when the tap happens, so a reused holder opens its latest
 * reservation. setReservation fills the labels and switches between the state holder view and the
 * separator, and getAddress supplies the text for both address labels.
 */
package com.jalvator.laca.activities.viewholders;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalvator.laca.App;
import com.jalvator.laca.R;
import com.jalvator.laca.activities.RideDetailsActivity;
import com.jalvator.laca.activities.TrackRideActivity;
import com.jalvator.laca.activities.interfaces.TogglesDrawer;
import com.jalvator.laca.customizer.CustomizerPipe;
import com.jalvator.laca.model.Reservation;
import com.jalvator.laca.model.StoredAddress;
import com.jalvator.laca.util.CurrencyUtils;
import com.jalvator.laca.util.DateUtil;

public class MyRideCellViewHolder extends RecyclerView.ViewHolder {

    private TextView idLabel;
    private TextView pickupLabel;
    private TextView dropoffLabel;
    private View stateHolder;
    private TextView timeLabel;
    private TextView priceLabel;
    private View separator;
    private Reservation reservation;

    public MyRideCellViewHolder(final View itemView) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before setReservation has run, while no reservation is bound, does
                // nothing.
                if (reservation == null) {
                    return;
                }
                Context context = itemView.getContext();
                Intent intent;
                // An in-progress ride opens the tracking screen, which gets the whole reservation
                // as well as its id; any other ride opens the details screen with the id only.
                if (reservation.isInProgressState()) {
                    intent = new Intent(context, TrackRideActivity.class);
                    intent.putExtra("reservation id key", reservation.id);
                    intent.putExtra("reservation key", reservation);

                } else {
                    intent = new Intent(context, RideDetailsActivity.class);
                    intent.putExtra("reservation id key", reservation.id);
                }
                // Only a host that implements TogglesDrawer has its drawer closed before the new
                // screen starts; any other context just starts it.
                if (context instanceof TogglesDrawer) {
                    ((TogglesDrawer) context).closeDrawer();
                }
                context.startActivity(intent);
            }
        });

        idLabel = (TextView) itemView.findViewById(R.id.id_label);
        pickupLabel = (TextView) itemView.findViewById(R.id.pickup_label);
        dropoffLabel = (TextView) itemView.findViewById(R.id.dropoff_label);
        stateHolder = itemView.findViewById(R.id.state_holder);
        timeLabel = (TextView) itemView.findViewById(R.id.time_label);
        priceLabel = (TextView) itemView.findViewById(R.id.price_label);
        separator = itemView.findViewById(R.id.vertical_separator);

        CustomizerPipe.customize(itemView);
    }

    public Reservation getReservation() {
        return reservation;
    }

    /**
     * The reservation must not be null, since its fields are read without checks; it is also kept
     * so later taps open this one.
     */
    public void setReservation(Reservation reservation) {
        this.reservation = reservation;

        idLabel.setText("#" + reservation.confirmationNumber);
        pickupLabel.setText(getAddress(reservation.pickupAddress));
        dropoffLabel.setText(getAddress(reservation.dropoffAddress));
        // When the dropoff address has neither a name nor a street, getAddress yields an empty
        // string and the label falls back to the no-dropoff text.
        if ("".equals(dropoffLabel.getText())) {
            dropoffLabel.setText(App.getContext().getString(R.string.ride_no_dropoff));
        }
        priceLabel.setText(CurrencyUtils.formatCurrency(reservation.totalAmount));
        timeLabel.setText(DateUtil.Format.asLongDateAndTime(reservation.pickupTime));
        timeLabel.setVisibility(View.VISIBLE);
        separator.setVisibility(View.VISIBLE);

        // The state holder and the separator are never shown together: an in-progress ride shows
        // the state holder and hides the separator, and any other ride does the reverse.
        if (reservation.isInProgressState()) {
            stateHolder.setVisibility(View.VISIBLE);
            separator.setVisibility(View.GONE);
        } else {
            stateHolder.setVisibility(View.GONE);
            separator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Prefers the name, then the street, and otherwise returns an empty string; a null or empty
     * field falls through to the next one, so an empty name with a non-empty street returns the
     * street.
     */
    private String getAddress(StoredAddress address) {
        if (address == null) {
            return "";
        }
        if (address.name != null && address.name.length() > 0) {
            return address.name;
        }
        if (address.street != null && address.street.length() > 0) {
            return address.street;
        }
        return "";
    }
}
