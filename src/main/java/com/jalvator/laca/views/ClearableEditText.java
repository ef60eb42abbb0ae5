/*
 * Text field that shows a clear icon in the right drawable slot while it has focus and holds text,
 * and empties the text when that icon is touched. The view registers itself through the superclass
 * as its own focus, touch and text listener. The overridden setters only store an outside
 * listener, which is called after the view's own handling.
 */
package com.jalvator.laca.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalvator.laca.R;

public class ClearableEditText extends AppCompatEditText
		implements View.OnTouchListener, View.OnFocusChangeListener, TextWatcher {

	private Drawable clearDrawable;
	private View.OnFocusChangeListener focusChangeListener;
	private View.OnTouchListener touchListener;

	public ClearableEditText(Context context) {
		super(context);
		init();
	}

	public ClearableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@Override
	public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
		// Stored rather than registered, because registering would replace this view as the
		// listener and stop the icon from updating.
		focusChangeListener = l;
	}

	@Override
	public void setOnTouchListener(View.OnTouchListener l) {
		touchListener = l;
	}

	private void init() {
		// Must go through super, since the overridden setters only store the listener.
		super.setOnFocusChangeListener(this);
		super.setOnTouchListener(this);
		super.addTextChangedListener(this);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		boolean hasText = getText().length() > 0;
		showClearIcon(hasFocus && hasText);

		if (focusChangeListener != null) {
			focusChangeListener.onFocusChange(v, hasFocus);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touches clear the text only while the icon is shown.
		if (clearDrawable != null && getCompoundDrawables()[2] == clearDrawable) {
			int x = (int) event.getX();
			int y = (int) event.getY();

			// The hit area is the right strip from the icon's left edge to the view's edge, over
			// the full height. With width 600, right padding 20 and a 48 px icon, touches at x 532
			// or more clear the text.
			int left = getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth();
			int right = getWidth();
			int top = 0;
			int bottom = getBottom() - getTop();

			boolean isInTargetArea = x >= left && x <= right && y >= top && y <= bottom;
			if (isInTargetArea) {
				setText("");
			}
		}
		// With no outside listener this returns false, so the touch still reaches the normal text
		// handling, such as cursor placement.
		return touchListener != null && touchListener.onTouch(v, event);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Changes made while unfocused, such as text set in code, leave the icon as it is until
		// the next focus change recomputes it.
		if (isFocused()) {
			showClearIcon(s.length() > 0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
		super.setCompoundDrawables(left, top, right, bottom);
	}

	private void showClearIcon(boolean show) {
		if (clearDrawable == null) {
			initClearIcon();
		}
		Drawable[] compoundDrawables = getCompoundDrawables();
		// Showing fills the slot only when it is empty, so an icon set there by other code is not
		// replaced. Hiding removes any right drawable.
		if (show && compoundDrawables[2] == null) {
			setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], clearDrawable, compoundDrawables[3]);
		}
		if (!show && compoundDrawables[2] != null) {
			setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], null, compoundDrawables[3]);
		}
	}

	private void initClearIcon() {
		// Created on first use and then reused. The bounds are square and no larger than the view
		// height, so a 48 px icon in a 40 px high view is sized 40 by 40.
		clearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.clear_edit_text);
		int dim = getHeight() < clearDrawable.getIntrinsicHeight() ? getHeight() : clearDrawable.getIntrinsicHeight();
		clearDrawable.setBounds(0, 0, dim, dim);
	}

}
