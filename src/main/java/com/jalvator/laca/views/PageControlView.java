/*
 * Draws a row of page-indicator dots, the selected one in one color and the rest in another, and
 * can advance the selection on a timer. The radius and spacing defaults are in dp and are
 * converted to pixels at construction; XML attributes may then override them and the other
 * settings. startAnimation runs a java.util.Timer whose task posts each step to the UI thread, and
 * stopAnimation cancels it. The selected index wraps modulo elementCount, so the animation loops.
 */
package com.jalvator.laca.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;

import com.jalvator.laca.R;

import java.util.Timer;
import java.util.TimerTask;

public class PageControlView extends View {

    /**
     * Holds dp only until init runs, then pixels for the rest of the view's life.
     */
    protected  int    circleRadius      = 5;//dp
    protected  int    spacing           = 10;//dp
    protected  int    elementCount      = 4;
    protected @ColorInt int    selectedColor     = 0xFFFFFFFF;
    protected @ColorInt int    notSelectedColor  = 0x7F7F7F7F;
    protected  int    selectedIndex     = 0;
    protected  int    stepDurationMillis= 4000;
    private Timer animationTimer;

    public PageControlView(Context context) {
        super(context);
        init(circleRadius, spacing);
    }

    public PageControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(circleRadius, spacing);
        readAttrs(context, attrs);
    }

    public PageControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must run before readAttrs. Dimension attributes arrive already in pixels and would
        // be scaled twice if converted afterwards.
        init(circleRadius, spacing);
        readAttrs(context, attrs);
    }

    private void readAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PageControlView);

        int attrCount = typedArray.getIndexCount();
        for (int i = 0; i < attrCount; i++){
            int attr = typedArray.getIndex(i);
            switch (attr){
                case R.styleable.PageControlView_elementCount:
                    elementCount = typedArray.getInt(attr, elementCount);
                    break;
                case R.styleable.PageControlView_notSelectedColor:
                    notSelectedColor = typedArray.getColor(attr, notSelectedColor);
                    break;
                case R.styleable.PageControlView_selectedColor:
                    selectedColor = typedArray.getColor(attr, selectedColor);
                    break;
                case R.styleable.PageControlView_selectedIndex:
                    selectedIndex = typedArray.getInt(attr, selectedIndex);
                    break;
                case R.styleable.PageControlView_circleRadius:
                    circleRadius = typedArray.getDimensionPixelSize(attr, circleRadius);
                    break;
                case R.styleable.PageControlView_spacing:
                    spacing = typedArray.getDimensionPixelSize(attr, spacing);
                    break;
                case R.styleable.PageControlView_stepDuration:
                    stepDurationMillis = typedArray.getInt(attr, stepDurationMillis);
                    break;
            }
        }
        typedArray.recycle();
    }

    private void init(int circleRadius, int spacing) {
        float displayDensity = getResources().getDisplayMetrics().density;

        // At density 2, the default 5 dp radius becomes 10 px and the 10 dp spacing becomes 20 px;
        // the cast drops any fraction.
        this.circleRadius = (int) (circleRadius * displayDensity);
        this.spacing = (int) (spacing * displayDensity);
    }

    public void setSelectedIndex(int newIndex) {
        // elementCount must not be zero. Stepping past the last dot wraps to the first, so index 4
        // with 4 dots becomes 0. A negative input keeps its sign and then matches no dot.
        selectedIndex = newIndex % elementCount;
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void startAnimation() {
        // Cancelling any running timer first keeps only one animation stepping at a time.
        if (animationTimer != null) {
            animationTimer.cancel();
            animationTimer = null;
        }
        animationTimer = new Timer();
        // The first step comes one full duration after starting, then one every duration. Timer
        // tasks run on a background thread, so each step is posted to the UI thread before
        // touching the view; the cast requires the view's context to be an Activity.
        animationTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                ((Activity)getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setSelectedIndex(getSelectedIndex() + 1);
                    }
                });
            }
        }, stepDurationMillis, stepDurationMillis);
    }

    public void stopAnimation() {
        if (animationTimer != null) {
            animationTimer.cancel();
            animationTimer = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int i = 0; i < elementCount; i++){
            paint.setColor(i == selectedIndex ? selectedColor : notSelectedColor);
            // Each dot's center x is i times (diameter plus spacing), plus one radius. With a 10
            // px radius and 20 px spacing, the centers are 10, 50, 90 and 130.
            canvas.drawCircle(i * (spacing + circleRadius * 2) + circleRadius, circleRadius, circleRadius, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The size depends only on the dots and ignores the parent's constraints. Four dots of 10
        // px radius with 20 px spacing measure 140 by 20, matching the last dot's right edge at
        // 130 + 10.
        int finalWidth = elementCount * 2 * circleRadius + (elementCount - 1) * spacing;
        int finalHeight = circleRadius * 2;
        setMeasuredDimension(finalWidth, finalHeight);
    }
}
