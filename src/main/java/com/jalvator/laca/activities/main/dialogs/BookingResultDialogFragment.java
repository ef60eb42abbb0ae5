/*
 * Shows the result of a booking, either booked or canceled, with the booking date, a share button
 * for booked results and a close button, and closes itself after five seconds. The caller must set
 * the type and date before the view is created, or onViewCreated throws. For sharing, the caller
 * also sets the pickup address, the pickup airport and the share callback. A Handler created in
 * onViewCreated holds the delayed close. onDismiss clears that Handler and then runs the optional
 * dismiss-or-cancel runnable.
 */
package com.jalvator.laca.activities.main.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvator.laca.R;
import com.jalvator.laca.customizer.CustomizerPipe;
import com.jalvator.laca.model.Address;
import com.jalvator.laca.model.Airport;
import com.jalvator.laca.util.DateUtil;
import com.jalvator.laca.views.NoTitleDialogFragment;

import java.util.Calendar;
import java.util.Date;

public class BookingResultDialogFragment extends NoTitleDialogFragment{
    /**
     * -1 matches neither CANCEL nor BOOKED, so a dialog shown without setType falls to the default
     * branch and throws.
     */
    private int dialogType = -1;
    public static final int CANCEL = 0;
    public static final int BOOKED = 1;
    /**
     * Delay in milliseconds for the automatic close, so 5000 is five seconds.
     */
    private static final int CLOSE_DELAY = 5000;

    private Date date;
    private Runnable onDismissOrCancel = null;
    private Address pickupAddress;
    private Airport pickupAirport;
    private OnShareCallback onShareCallback;
    private Handler h;

    public void setType(int type){
        dialogType = type;
    }

    public void setDate(Date date){
        this.date = date;
    }

    /**
     * The runnable runs from onDismiss, so it fires for the automatic close, the close button and
     * a cancel alike.
     */
    public void setOnDismissOrCancel(Runnable onClose){
        onDismissOrCancel = onClose;
    }

    public void setOnShareCallback(OnShareCallback onShareCallback){
        this.onShareCallback = onShareCallback;
    }

    public void setPickupAddress(Address pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public void setPickupAirport(Airport pickupAirport) {
        this.pickupAirport = pickupAirport;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_booking_result, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        switch (dialogType) {
            // Any value other than 0 or 1 ends here, so setType accepts anything but only these
            // two values display.
            default: throw new IllegalStateException("Dialog type not set!");
            case CANCEL:
                view.findViewById(R.id.booked_image).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.canceled_image).setVisibility(View.VISIBLE);
                view.findViewById(R.id.text_is_booked).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.text_is_canceled).setVisibility(View.VISIBLE);
                // The share button is removed only for CANCEL; for BOOKED it keeps the visibility
                // from the layout.
                view.findViewById(R.id.share_button).setVisibility(View.GONE);
                break;
            case BOOKED:
                view.findViewById(R.id.booked_image).setVisibility(View.VISIBLE);
                view.findViewById(R.id.canceled_image).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.text_is_booked).setVisibility(View.VISIBLE);
                view.findViewById(R.id.text_is_canceled).setVisibility(View.INVISIBLE);
                break;
        }

        if (date == null) {
            throw new IllegalStateException("Date not set!");
        }

        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);
        TextView dateText = (TextView) view.findViewById(R.id.booking_date);
        // Only the date part is shown, in medium form; the time of day is not displayed.
        dateText.setText(DateUtil.Format.asMediumDateOnly(date));

        // The posted dismiss is removed by every close (onDismiss), and may come after the app has
        // gone to the background, when its state is already saved.
        h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissAllowingStateLoss();
            }
        }, CLOSE_DELAY);

        view.findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the stored address and airport are passed; the callback must be set
                // whenever the share button is visible, or this click has nothing to call.
                onShareCallback.onShare(pickupAddress, pickupAirport);
            }
        });

        View closeButton = view.findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Also cleared in onDismiss; clearing it here as well leaves no pending close
                // after the button.
                h.removeCallbacksAndMessages(null);
            }
        });
        CustomizerPipe.customize(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (h != null) {
            h.removeCallbacksAndMessages(null);
        }
        if (onDismissOrCancel != null) {
            onDismissOrCancel.run();
        }
    }

    /**
     * A cancel (back or an outside tap) is followed by onDismiss, which runs the callback once.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    // Sizes the dialog from dimension resources
    @Override
    protected boolean useDefaultSize() {
        // getDimension returns pixels as a float and the cast truncates, so 300.7 px becomes 300.
        int dialogWidth = (int) getResources().getDimension(R.dimen.booking_results_dialog_width);
        int dialogHeight = (int) getResources().getDimension(R.dimen.booking_results_dialog_height);
        // The window size is set here, and false is returned after it.
        getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
        return false;
    }

    public interface OnShareCallback{
        void onShare(Address pickupAddress,Airport pickupAirport);
    }
}
