/*
 * Lets the user pick a start time, or with the switch on a start and end time, and hands the
 * result to a Delegate when confirm is tapped. Edits go through pickerDate: the date and time
 * sub-dialogs write into it, and dateChanged copies it into dateFrom or dateTo depending on which
 * holder is active. dateChanged then holds the start to a lead time and keeps the end at least two
 * hours after it. setMode, fromSelected and toSelected switch which value is edited, and
 * updateState keeps the switch in step with dateRangeMode. initDates must run before dateChanged,
 * as onViewCreated does, since both work on the Date fields it creates.
 */
package com.jalvator.laca.activities.main.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.SwitchCompat;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.jalvator.laca.App;
import com.jalvator.laca.R;
import com.jalvator.laca.activities.BaseDrawerActivity;
import com.jalvator.laca.customizer.CustomizerPipe;
import com.jalvator.laca.model.locator.Data;
import com.jalvator.laca.util.DateUtil;
import com.jalvator.laca.util.SimpleDatePickerDialog;
import com.jalvator.laca.views.NoTitleDialogFragment;

import java.util.Calendar;
import java.util.Date;

/**
 * Acts as the listener for both sub-dialogs, so picked values arrive in onTimeSet and onDateSet.
 */
public class TimePickerDialogFragment extends NoTitleDialogFragment implements TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {
    private static final String PRESELECTED_DATE = "preselected_date";
    private static final boolean INCLUDE_PADDING = true;
    /**
     * Smallest allowed gap between start and end: 2 h = 7,200,000 ms. An end closer than this is
     * pushed out to start plus this amount.
     */
    private static final long MIN_TIME_DIFFERENCE_MS = (long)2 * 60 * 60 * 1000;
    /**
     * Gap used for the initial end time: 3 h = 10,800,000 ms after the initial start, before
     * rounding.
     */
    private static final long DEFAULT_TIME_DIFFERENCE_MS = (long) 3 * 60 * 60 * 1000;

    /**
     * Background of whichever of the start or end holders is currently being edited.
     */
    @ColorInt
    public static final int ACTIVE_BACKGROUND_COLOR = Color.parseColor("#EEEEEE");
    /**
     * Title color for the start and end labels while range mode is off and those holders are not
     * clickable.
     */
    @ColorInt
    public static final int INACTIVE_TITLE_COLOR = Color.parseColor("#D5D5D5");
    private Delegate delegate;
    /**
     * True while the switch is on and both start and end are chosen; false means only dateFrom is
     * reported.
     */
    private boolean dateRangeMode;
    /**
     * True when the end holder is active, so dateChanged writes pickerDate into dateTo instead of
     * dateFrom.
     */
    private boolean dateRangeTo;
    private boolean firstSetVisible = true;

    private SwitchCompat useByHourSwitch;
    private View startTimeHolder;
    private TextView startTimeTitleLabel;
    private TextView startTimeLabel;
    private View endTimeHolder;
    private TextView endTimeTitleLabel;
    private TextView endTimeLabel;

    private View datePickerHolder;
    private TextView datePickerDateLabel;
    private View timePickerHolder;
    private TextView timePickerDateLabel;

    private View expandableDateRangeModeHolder;
    private View expandableDivider;

    private Date dateFrom;
    private Date dateTo;
    /**
     * Working value edited by the sub-dialogs; changes reach dateFrom or dateTo only through
     * dateChanged.
     */
    private Date pickerDate;

    /**
     * Scratch calendar shared by rounding, onTimeSet and onDateSet; each use sets its time first,
     * so no value is carried between calls.
     */
    private Calendar cal = Calendar.getInstance();

    private SimpleDatePickerDialog datePicker = new SimpleDatePickerDialog();
    private SimpleTimePickerDialog timePicker = new SimpleTimePickerDialog();


    /**
     * Time dialog whose result goes to outer through onTimeSet; outer must be set before it is
     * shown, which onViewCreated and initDates do.
     */
    public static class SimpleTimePickerDialog extends DialogFragment {
        private TimePickerDialogFragment outer;
        private Date date;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle state)
        {
            // Use the current time as the default values for the picker
            Calendar cal = Calendar.getInstance();
            // With no date set the dialog starts at the current time.
            if(date != null){
                cal.setTime(date);
            }
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);

            // Create a new instance of TimePickerDialog and return it
            return new TimePickerDialog(getActivity(), R.style.SimpleDateTimePickerDialog, outer, hour, minute, DateFormat.is24HourFormat(getActivity()));
        }
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Stores the preselected date in the arguments, where initDates later lets it replace
     * pickerDate. Returns the same dialog so the call can be chained after construction.
     */
    public static TimePickerDialogFragment setArguments(TimePickerDialogFragment dialog, Date preselectedDate) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(PRESELECTED_DATE, preselectedDate);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The third argument evaluates to false, so the layout is returned unattached and the
        // fragment machinery attaches it.
        return inflater.inflate(R.layout.dialog_time_picker, container, !INCLUDE_PADDING);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Both sub-dialogs report back to this fragment.
        datePicker.setListener(this);
        timePicker.outer = this;

        useByHourSwitch = (SwitchCompat)view.findViewById(R.id.use_by_hour_switch);

        startTimeHolder = view.findViewById(R.id.start_time_holder);
        startTimeTitleLabel = (TextView)view.findViewById(R.id.start_time_title_label);
        startTimeLabel = (TextView)view.findViewById(R.id.start_time_label);
        endTimeHolder = view.findViewById(R.id.end_time_holder);
        endTimeTitleLabel = (TextView)view.findViewById(R.id.end_time_title_label);
        endTimeLabel = (TextView)view.findViewById(R.id.end_time_label);

        datePickerHolder = view.findViewById(R.id.date_picker_holder);
        datePickerDateLabel = (TextView)view.findViewById(R.id.date_picker_date_label);
        timePickerHolder = view.findViewById(R.id.time_picker_holder);
        timePickerDateLabel = (TextView)view.findViewById(R.id.time_picker_date_label);

        expandableDateRangeModeHolder = view.findViewById(R.id.expandable_start_end_time_holder);
        expandableDivider = view.findViewById(R.id.expandable_divider);

        datePickerHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDatePicker();
            }
        });

        timePickerHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTimePicker();
            }
        });

        useByHourSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // The theme color is read once, when the listener is created, and reused on every
            // toggle.
            int color = Data.uiPreferences.getThemeColor();
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    useByHourSwitch.getThumbDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                    useByHourSwitch.getTrackDrawable().setColorFilter(transparentTint(color), PorterDuff.Mode.SRC_IN);

                } else {
                    useByHourSwitch.getThumbDrawable().clearColorFilter();
                    useByHourSwitch.getTrackDrawable().clearColorFilter();
                }
                // When the user flips the switch, setMode's updateState finds the switch already
                // matching and does not set it again.
                setMode(isChecked);
            }
            private int transparentTint(int color){

                // Alpha 63 of 255 gives the track roughly a quarter-opacity version of the thumb
                // color.
                return Color.argb(63, Color.red(color), Color.green(color), Color.blue(color));
            }
        });

        startTimeHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromSelected();
            }
        });

        // Start and end holders stay inactive until range mode is switched on.
        startTimeHolder.setClickable(false);

        endTimeHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSelected();
            }
        });
        endTimeHolder.setClickable(false);

        view.findViewById(R.id.confirm_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the current dates and then closes. setDelegate must have been called
                // first, since selectTime uses the delegate without a null check.
                selectTime();
                dismiss();
            }
        });



        // Range mode is off at first, so the start/end area starts collapsed without animation.
        BaseDrawerActivity.collapseViewInstantly(expandableDateRangeModeHolder);

        // Must precede dateChanged, which reads dateFrom, dateTo and pickerDate.
        initDates();

        // Skips the lead-time check, so opening the dialog shows no alert, even with a preselected
        // date earlier than allowed. Because dateRangeTo is still false, this also copies a
        // preselected pickerDate into dateFrom and pushes the end to at least two hours later.
        dateChanged(true);
        CustomizerPipe.customize(this);

    }

    @App.IBAction
    public void dateChanged() {
        dateChanged(false);
    }
    /**
     * Applies pickerDate to the active field and redraws all four labels. Example with the end
     * active: start 10:00 and a picked end of 11:00 gives an end of 12:00, and pickerDate moves
     * with it so the picker labels show the corrected time.
     */
    @App.IBAction
    public void dateChanged(boolean noValidation) {

        if (dateRangeTo) {
            dateTo.setTime(pickerDate.getTime());
            if (dateTo.getTime() - dateFrom.getTime() < MIN_TIME_DIFFERENCE_MS) {
                dateTo.setTime(dateFrom.getTime() + MIN_TIME_DIFFERENCE_MS);
                pickerDate.setTime(dateTo.getTime());
            }
        } else {
            dateFrom.setTime(pickerDate.getTime());
            // An invalid start is snapped to now plus lead time, rounded up to the next quarter
            // hour, and the user is told that earliest possible time.
            if (!noValidation && !dateFromIsValid()) {
                long newDate = roundTimeTo15Min((new Date()).getTime() + getReservationAllowedUpTo());
                dateFrom.setTime(newDate);
                pickerDate.setTime(newDate);
                String minPickupTime = DateUtil.Format.asMediumDateAndTime(pickerDate);

                App.showAlertDialog(getActivity(), -1,  getString(R.string.time_picker_reservation_not_possible_before_time, minPickupTime), R.string.ok);

            }
            // Moving the start can leave the end too close. Only dateTo is pushed, since
            // pickerDate shows the start.
            if (dateTo.getTime() - dateFrom.getTime() < MIN_TIME_DIFFERENCE_MS) {
                dateTo.setTime(dateFrom.getTime() + MIN_TIME_DIFFERENCE_MS);
            }
        }

        startTimeLabel.setText(DateUtil.Format.asMediumDateAndTime(dateFrom));
        endTimeLabel.setText(DateUtil.Format.asMediumDateAndTime(dateTo));

        datePickerDateLabel.setText(DateUtil.Format.asMediumDateOnly(pickerDate));
        timePickerDateLabel.setText(DateUtil.Format.asTimeString(pickerDate));

    }


    /**
     * The start is valid only if it falls no earlier than now + lead time, rounded up to the next
     * quarter hour. A start exactly on that boundary, as the default and the snapped start are,
     * is accepted.
     */
    private boolean dateFromIsValid(){

        Date dateFromMustBeGreaterThan = new Date();
        long reservationAllowedUpTo = getReservationAllowedUpTo();
        dateFromMustBeGreaterThan.setTime(dateFromMustBeGreaterThan.getTime() + reservationAllowedUpTo);
        Date mustBeGreaterThan = roundDateTo15Min(dateFromMustBeGreaterThan);
        if(dateFrom.getTime() < mustBeGreaterThan.getTime()){
            return false;
        }
        return true;
    }
    /**
     * Lead time in milliseconds, taken from the system preferences setting scaled by 1000. It is 0
     * when the preferences or their ores part are missing, so the start need only reach the next
     * quarter hour.
     */
    private long getReservationAllowedUpTo() {
        long reservationAllowedUpTo = 0;
        if(Data.systemPreferences != null) {
            if(Data.systemPreferences.ores != null){
                reservationAllowedUpTo = Data.systemPreferences.ores.createReservationAllowedUpTo * 1000;
            }
        }
        return reservationAllowedUpTo;
    }

    /**
     * Switches between single-time and range mode and always returns editing to the start. If
     * called from outside the switch, updateState's setChecked fires the switch listener, which
     * calls setMode once more with the same value and then stops because the states match.
     */
    @App.IBAction
    public void setMode(boolean mode) {

        dateRangeMode = mode;
        fromSelected();

        if(dateRangeMode) {
            BaseDrawerActivity.expandView(expandableDateRangeModeHolder, INCLUDE_PADDING);
            BaseDrawerActivity.hideView(expandableDivider);
        } else {
            BaseDrawerActivity.collapseView(expandableDateRangeModeHolder, !INCLUDE_PADDING);
            BaseDrawerActivity.showView(expandableDivider);
        }
        pickerDate.setTime(dateFrom.getTime());
        if (dateRangeMode == false) {

            startTimeHolder.setClickable(false);
            endTimeHolder.setClickable(false);

            startTimeTitleLabel.setTextColor(INACTIVE_TITLE_COLOR);
            endTimeTitleLabel.setTextColor(INACTIVE_TITLE_COLOR);
        } else {
            startTimeHolder.setClickable(true);
            endTimeHolder.setClickable(true);
            startTimeTitleLabel.setTextColor(Data.uiPreferences.getThemeColor());
            endTimeTitleLabel.setTextColor(Data.uiPreferences.getThemeColor());
        }
        updateState();
    }

    /**
     * Makes the start the edited value: pickerDate takes dateFrom's time and the start holder is
     * highlighted.
     */
    @App.IBAction
    public void fromSelected() {
        setPickersTo(dateFrom);

        dateRangeTo = false;
        startTimeHolder.setBackgroundColor(ACTIVE_BACKGROUND_COLOR);
        endTimeHolder.setBackgroundColor(Data.uiPreferences.getBackgroundColor());
        updateState();
    }

    /**
     * Same as fromSelected but for the end; in range mode these run when the start or end holder
     * is tapped.
     */
    @App.IBAction
    public void toSelected() {

        setPickersTo(dateTo);
        dateRangeTo = true;
        endTimeHolder.setBackgroundColor(ACTIVE_BACKGROUND_COLOR);
        startTimeHolder.setBackgroundColor(Data.uiPreferences.getBackgroundColor());
        updateState();
    }

    /**
     * Copies the time into pickerDate rather than sharing the object, so picker edits don't move
     * the chosen date until dateChanged applies them.
     */
    private void setPickersTo(Date date) {
        pickerDate.setTime(date.getTime());
        datePickerDateLabel.setText(DateUtil.Format.asMediumDateOnly(pickerDate));
        timePickerDateLabel.setText(DateUtil.Format.asTimeString(pickerDate));
    }

    /**
     * Passes the fragment's own Date objects. In single mode the end is reported as null even
     * though dateTo still holds a value.
     */
    @App.IBAction
    public void selectTime() {
        if (dateRangeMode) {
            delegate.timeSelected(dateFrom, dateTo);
        } else {
            delegate.timeSelected(dateFrom, null);
        }
    }

    @App.IBAction
    public void closePicker() {
        dismiss();
    }

    private void openDatePicker() {
        datePicker.show(getChildFragmentManager(), "date_picker");
    }

    private void openTimePicker() {
        timePicker.show(getChildFragmentManager(), "time_picker");
    }

    /**
     * Builds defaults only when a date is missing, so a reused instance keeps earlier choices when
     * its view is created again. pickerDate is then taken from the active field, or from the
     * preselected argument if one is stored.
     */
    public void initDates() {
        if (this.dateFrom == null || this.dateTo == null) {
            cal = Calendar.getInstance();
            this.dateFrom = cal.getTime();
            if(Data.systemPreferences != null) {
                if(Data.systemPreferences.ores != null){
                    dateFrom.setTime(dateFrom.getTime() + Data.systemPreferences.ores.createReservationAllowedUpTo * 1000);
                }
            }
            // cal.getTime returns a new Date on each call, so dateFrom and dateTo are separate
            // objects and setTime on one never moves the other.
            this.dateTo = cal.getTime();
            this.dateTo.setTime(this.dateFrom.getTime() + DEFAULT_TIME_DIFFERENCE_MS);

            // Example with no lead time at 10:07: start 10:07 becomes 10:15 and end 13:07 becomes
            // 13:15.
            this.dateFrom = roundDateTo15Min(this.dateFrom);
            this.dateTo = roundDateTo15Min(this.dateTo);
        }

        if (dateRangeMode && dateRangeTo && dateTo != null) {
            pickerDate = new Date(dateTo.getTime());
        } else {
            pickerDate = new Date(dateFrom.getTime());
        }

        if(getArguments() != null && getArguments().getSerializable(PRESELECTED_DATE) != null) {
            pickerDate = (Date) getArguments().getSerializable(PRESELECTED_DATE);
        }

        datePicker.setDate(pickerDate);
        // The time dialog keeps a reference to pickerDate itself, so later setTime calls on it
        // show up the next time that dialog opens.
        timePicker.date = pickerDate;
        timePicker.outer = this;
        datePicker.setListener(this);
    }

    /**
     * Replaces the hour and minute of pickerDate, keeping its day, then runs the validating
     * dateChanged.
     */
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

        cal.setTime(pickerDate);
        cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
        cal.set(Calendar.MINUTE, minute);
        pickerDate.setTime(cal.getTimeInMillis());
        dateChanged();


    }

    /**
     * Replaces the day of pickerDate, keeping its time of day. The month is zero-based in both the
     * DatePicker callback and Calendar, so it passes through unchanged.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

        cal.setTime(pickerDate);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        pickerDate.setTime(cal.getTimeInMillis());

        dateChanged();
    }

    /**
     * Sets the switch only when it disagrees with dateRangeMode, which keeps the switch listener
     * from calling setMode endlessly.
     */
    private void updateState() {
        boolean curMode = useByHourSwitch.isChecked();

        if (curMode != dateRangeMode) {
            useByHourSwitch.setChecked(dateRangeMode);
        }
    }

    /**
     * Always rounds up to the next quarter hour, even when the time is already on one: 10:00 gives
     * 10:15 and 10:52 gives 11:00. Seconds and milliseconds are cleared, so two times in the same
     * quarter hour round to the same time. This method reuses and overwrites the shared cal field.
     */
    private Date roundDateTo15Min(Date date){
        cal.setTime(date);
        int minutes = cal.get(Calendar.MINUTE);
        minutes = (minutes / 15) + 1;
        if(minutes >= 4){
            minutes -= 4;
            cal.add(Calendar.HOUR, 1);
        }
        cal.set(Calendar.MINUTE, minutes * 15);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }
    /**
     * Long-valued wrapper over roundDateTo15Min, used when snapping an invalid start.
     */
    private long roundTimeTo15Min(long time) {
        return roundDateTo15Min(new Date(time)).getTime();
    }

    /**
     * Receives the confirmed start and, in range mode only, the end.
     */
    public interface Delegate {
        void timeSelected(Date from, Date to);
    }
}
