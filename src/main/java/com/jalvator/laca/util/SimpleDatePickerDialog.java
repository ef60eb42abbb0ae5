/*
 * Shows a date picker dialog preset to a chosen date and passes the picked date to a listener. The
 * date and listener must be set through init or the setters before the dialog is built, because
 * onCreateDialog reads them at that point.
 */
package com.jalvator.laca.util;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.jalvator.laca.R;

import java.util.Calendar;
import java.util.Date;

public class SimpleDatePickerDialog extends DialogFragment {

	private Date                              date;
	private DatePickerDialog.OnDateSetListener listener;

	public void init(Date date, DatePickerDialog.OnDateSetListener listener) {
		this.date = date;
		this.listener = listener;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setListener(DatePickerDialog.OnDateSetListener listener) {
		this.listener = listener;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Calendar calendar = Calendar.getInstance();
		// A null date leaves the calendar at the current date and time.
		if (date != null) {
			calendar.setTime(date);
		}
		int year = calendar.get(Calendar.YEAR);
		// Calendar months are zero-based, the same convention DatePickerDialog expects, so no
		// offset is applied.
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		return new DatePickerDialog(getActivity(), R.style.SimpleDateTimePickerDialog,
				listener, year, month, day);
	}
}
