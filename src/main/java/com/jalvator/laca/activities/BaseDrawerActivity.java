/*
 * Base activity that provides an optional navigation drawer, a chain of back-press interceptors, a
 * full-screen progress overlay, and static fade and height animation helpers. Subclasses supply
 * the drawer through findDrawerLayout and findDrawer, which are looked up again on every onStart;
 * if they return null, every drawer method does nothing. The progress overlay is inflated once,
 * added on top of the content, and then only faded in and out. onStart also caches the display
 * metrics in a static field that dpToPx reads.
 */
package com.jalvator.laca.activities;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import com.jalvator.laca.App;
import com.jalvator.laca.R;
import com.jalvator.laca.activities.interfaces.TogglesDrawer;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDrawerActivity extends CustomizableActivity implements TogglesDrawer {

    /**
     * Set from the first activity that reaches onStart and shared by every instance, because
     * dpToPx is static and has no Context. dpToPx therefore relies on an onStart having run first.
     */
    private static DisplayMetrics DISPLAY_METRICS;

    protected DrawerLayout drawerLayout;
    protected View drawer;
    protected View progressBarView;

    /**
     * Interceptors kept in the order they were added. add ignores an interceptor that is already
     * present, as judged by equals.
     */
    protected List<BackInterceptor> backHandlers = new ArrayList<>();

    private DrawerLayout.DrawerListener listener = new DrawerLayout.SimpleDrawerListener() {};

    @Override
    protected void onStart() {
        super.onStart();

        if (DISPLAY_METRICS == null) {
            DISPLAY_METRICS = getResources().getDisplayMetrics();
        }

        DrawerLayout previous = drawerLayout;
        drawerLayout = findDrawerLayout();
        if (drawerLayout != null && drawerLayout != previous) {
            // Every drawer callback is passed on to whatever listener was last given to
            // setDrawerListener, one that does nothing until then. A layout found again on a
            // later onStart already passes them on and gets no second forwarder.
            drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                    listener.onDrawerSlide(drawerView, slideOffset);
                }

                @Override
                public void onDrawerOpened(@NonNull View drawerView) {
                    listener.onDrawerOpened(drawerView);
                }

                @Override
                public void onDrawerClosed(@NonNull View drawerView) {
                    listener.onDrawerClosed(drawerView);
                }

                @Override
                public void onDrawerStateChanged(int newState) {
                    listener.onDrawerStateChanged(newState);
                }
            });
        }

        drawer = findDrawer();
    }

    @Override
    public void onBackPressed() {
        // Interceptors are asked in order until one consumes the back press
        boolean performSuper = true;
        // Because && short-circuits, interceptors after the first one that returns true are never
        // asked. For example, with A returning false, B returning true and C also registered, A
        // and B are called, C is skipped, and the default back action does not run.
        for (BackInterceptor interceptor : backHandlers) {
            performSuper = performSuper && !interceptor.backPressConsumed();
        }
        if (performSuper) {
            super.onBackPressed();
        }
    }

    /**
     * Return null when the activity has no drawer. openDrawer, closeDrawer, toggleDrawer and
     * lockDrawer all check only drawerLayout, so a layout needs a matching drawer view.
     */
    protected abstract View findDrawer();

    protected abstract DrawerLayout findDrawerLayout();

    // region Drawer

    @Override
    public void openDrawer() {
        if (drawerLayout == null) {
            return;
        }
        if (!drawerLayout.isDrawerOpen(drawer)) {
            drawerLayout.openDrawer(drawer);
        }
    }

    @Override
    public void closeDrawer() {
        if (drawerLayout == null) {
            return;
        }
        if (drawerLayout.isDrawerOpen(drawer)) {
            drawerLayout.closeDrawer(drawer);
        }
    }

    @Override
    public void toggleDrawer() {
        if (drawerLayout == null) {
            return;
        }
        if (drawerLayout.isDrawerOpen(drawer)) {
            drawerLayout.closeDrawer(drawer);
        } else {
            drawerLayout.openDrawer(drawer);
        }
    }

    public void lockDrawer() {
        if (drawerLayout == null) {
            return;
        }
        // Freezes the drawer in whatever state it is in now: an open drawer is locked open and a
        // closed drawer is locked closed.
        int lockMode = drawerLayout.isDrawerOpen(drawer) ? DrawerLayout.LOCK_MODE_LOCKED_OPEN : DrawerLayout.LOCK_MODE_LOCKED_CLOSED;
        drawerLayout.setDrawerLockMode(lockMode);
    }

    public void unlockDrawer() {
        if (drawerLayout == null) {
            return;
        }
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }
    // endregion

    // region BackInterceptor

    public void add(BackInterceptor interceptor) {
        if (!backHandlers.contains(interceptor)) {
            backHandlers.add(interceptor);
        }
    }

    public void remove(BackInterceptor interceptor) {
        if (backHandlers.contains(interceptor)) {
            backHandlers.remove(interceptor);
        }
    }

    public interface BackInterceptor {
        boolean backPressConsumed();
    }
    // endregion

    // region Progress
    public void showProgressBar() {
        if (progressBarView == null) {
            // Inflated only the first time and added as an extra full-size layer over the content
            // view, so later calls reuse the same view.
            progressBarView = LayoutInflater.from(this).inflate(getProgressBarLayout(), null);
            addContentView(progressBarView, createProgressBarWindowLayoutParams());
        }
        showView(progressBarView);
        // Making the overlay clickable lets it absorb touches, so the content underneath cannot be
        // tapped while work is in progress.
        progressBarView.setClickable(true);
    }

    @LayoutRes
    protected int getProgressBarLayout() {
        return R.layout.layout_progress_bar;
    }

    protected FrameLayout.LayoutParams createProgressBarWindowLayoutParams() {
        return new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
    }

    public void hideProgressBar() {
        if (progressBarView == null) {
            return;
        }
        hideView(progressBarView, new App.AnimationEndCallback() {
            @Override
            public void run() {
                // GONE, not the INVISIBLE used by the one-argument hideView, and clickable is
                // turned off so touches reach the content again.
                progressBarView.setVisibility(View.GONE);
                progressBarView.setClickable(false);
            }
        });
    }

    // endregion

    // region Animation

    public static void showView(View view) {
        float initialAlpha;
        // A view that is already visible fades on from its current alpha, so showing it twice does
        // not make it flicker. A hidden view starts from fully transparent.
        if (view.getVisibility() == View.VISIBLE) {
            initialAlpha = view.getAlpha();
        } else {
            initialAlpha = 0;
            view.setAlpha(initialAlpha);
            view.setVisibility(View.VISIBLE);
        }
        Animation currentAnimation = view.getAnimation();
        if (currentAnimation != null && !currentAnimation.hasEnded()) {
            currentAnimation.cancel();
            view.clearAnimation();
        }
        // The duration scales with the distance left to travel: from alpha 0 it takes 500 ms, and
        // from 0.4 it takes (1 - 0.4) * 500 = 300 ms.
        view.animate().alpha(1f).setDuration((int) ((1 - initialAlpha) * 500)).start();
    }

    public static void hideView(final View view) {
        hideView(view, new App.AnimationEndCallback() {
            @Override
            public void run() {
                view.setVisibility(View.INVISIBLE);
            }
        });
    }

    public static void hideView(View view, App.AnimationEndCallback endAction) {
        // The fade time is proportional to the current alpha: 500 ms from fully opaque, 250 ms
        // from 0.5, and 0 ms from an already transparent view, in which case the end action runs
        // at once.
        float initialAlpha = view.getAlpha();
        Animation currentAnimation = view.getAnimation();
        if (currentAnimation != null && !currentAnimation.hasEnded()) {
            currentAnimation.cancel();
            view.clearAnimation();
        }
        view
                .animate()
                .alpha(0f)
                .setDuration((int) (initialAlpha * 500))
                .withEndAction(endAction)
                .start();
    }

    public static void expandView(View view) {
        expandView(view, false);
    }

    public static void expandView(View view, Runnable onEnd) { expandView(view, false, onEnd); }

    public static void expandView(View view, boolean includePadding) {
        expandView(view, includePadding, null);
    }

    public static void expandView(final View view, final boolean includePadding, final Runnable onEnd) {
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The target height is the measured content height, plus the vertical padding when
        // includePadding is true. The height is then set to 1 before the view is made visible, so
        // it appears collapsed and grows from there.
        final int targetHeight = view.getMeasuredHeight() + (includePadding ? view.getPaddingTop() + view.getPaddingBottom() : 0);
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                int expandedHeight;
                // On the final frame the height switches to WRAP_CONTENT instead of staying at the
                // measured pixel value, so later content changes can resize the view, and onEnd
                // runs.
                if (interpolatedTime >= 1) {
                    expandedHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                    if (onEnd != null) {
                        onEnd.run();
                    }
                } else {
                    // The height grows linearly with animation progress; for example, a 200 px
                    // target is 100 px at the halfway point.
                    expandedHeight = (int) (targetHeight * interpolatedTime);
                }
                view.getLayoutParams().height = expandedHeight;
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(300);
        view.startAnimation(a);
    }

    public static void collapseView(View view) {
        collapseView(view, false);
    }

    public static void collapseView(View view, Runnable onEnd) {
        collapseView(view, false, onEnd);
    }

    public static void collapseView(View view, boolean includePadding) {
        collapseView(view, includePadding, null);
    }

    public static void collapseView(final View view, final boolean includePadding, final Runnable onEnd) {
        // Uses the view's last measured height without measuring again, so the view must already
        // have been laid out; otherwise the starting height may be 0.
        final int initialHeight = view.getMeasuredHeight() + (includePadding ? view.getPaddingTop() + view.getPaddingBottom() : 0);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime >= 1) {
                    // The view ends as GONE, and its height is reset to WRAP_CONTENT so that a
                    // later expandView or plain show gets its natural size back.
                    view.setVisibility(View.GONE);
                    view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    view.requestLayout();
                    if (onEnd != null) {
                        onEnd.run();
                    }
                } else {
                    // The height shrinks linearly; for example, a 200 px view is 150 px when
                    // progress reaches 0.25.
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(300);
        view.startAnimation(a);
    }

    public static void collapseViewInstantly(View view) {
        // Sets the height to 0 at once, with no animation, and leaves visibility unchanged.
        view.getLayoutParams().height = 0;
        view.requestLayout();
    }

    // endregion

    public void setDrawerListener(DrawerLayout.DrawerListener listener) {
        this.listener = listener;
    }

    public static int dpToPx(int dp) {
        // Converts density-independent pixels to pixels using the cached display metrics; for
        // example, 8 dp on a screen with density 2.0 gives 16.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, DISPLAY_METRICS));
    }
}
