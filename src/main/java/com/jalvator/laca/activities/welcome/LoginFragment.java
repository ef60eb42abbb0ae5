/*
 * Hosts the login form and the reset-password form as child fragments, slides between them
 * horizontally and forwards their requests to its own Delegate. Once the view exists, the reset
 * form is parked one screen width to the right. showResetPassword slides the login form left and
 * the reset form in, and backPressed either reverses that or, when the login form is already on
 * screen, hides the whole screen and tells the delegate. The showingResetPassword flag records
 * which form is on screen and so decides what back does.
 */
package com.jalvator.laca.activities.welcome;

import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvator.laca.R;

public class LoginFragment extends Fragment implements LoginFormFragment.Delegate, ResetPasswordFormFragment.Delegate {

    private Delegate delegate;
    private LoginFormFragment loginForm;
    private ResetPasswordFormFragment resetPasswordForm;
    private ImageView blurView;
    private boolean showingResetPassword = false;
    /**
     * Display width in pixels, read when the view is created; it is the slide distance, so a form
     * that is off screen sits at plus or minus this value.
     */
    int windowWidth = -1;

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        windowWidth = fetchWindowWidth();

        // Both child forms must already be in the inflated layout under these ids, because their
        // views are used right below.
        loginForm = (LoginFormFragment) getChildFragmentManager().findFragmentById(R.id.login_form);
        resetPasswordForm = (ResetPasswordFormFragment) getChildFragmentManager().findFragmentById(R.id.reset_password_from);
        loginForm.setDelegate(this);
        resetPasswordForm.setDelegate(this);
        // Starts the reset form off screen to the right; on a display 1080 pixels wide it sits at
        // translationX 1080 while the login form stays at 0.
        resetPasswordForm.getView().setTranslationX(windowWidth);

        view.findViewById(R.id.hide).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                backPressed();
            }
        });
    }

    private int fetchWindowWidth() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        return size.x;
    }

    private void backPressed() {
        if (showingResetPassword) {
            loginForm.getView().animate().translationX(0).setDuration(500).start();
            // The email field is cleared only after the reset form has slid out, so the text does
            // not vanish while it is still in view.
            resetPasswordForm.getView().animate().translationX(windowWidth).setDuration(500).withEndAction(new Runnable() {
                @Override
                public void run() {
                    resetPasswordForm.clearFields();
                }
            }) .start();
            resetPasswordForm.clearFocus();
            showingResetPassword = false;
        } else {
            hide(true);
        }

    }

    /**
     * Returns a new Runnable on each call for the host to run on back; it goes through the same
     * backPressed logic as the hide control.
     */
    public Runnable getOnBackPressedCallback() {
        return new Runnable() {
            @Override
            public void run() {
                backPressed();
            }
        };
    }

    public void show(boolean animate) {
        final View view = getView();
        // A call made while the view is already visible is ignored.
        if (view.getVisibility() != View.VISIBLE) {
            if (animate) {
                WelcomeActivity.showView(view);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hide(boolean animate) {
        final View view = getView();
        // When the screen is already hidden, it returns early, so hidingLogin is not sent again
        // for a screen that is already hidden.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        loginForm.clearFocus();
        if (animate) {
            WelcomeActivity.hideView(view);
        } else {
            // INVISIBLE keeps the view's layout space, and show() treats any state other than
            // VISIBLE as hidden.
            view.setVisibility(View.INVISIBLE);
        }
        delegate.hidingLogin();
    }

    public void clearLoginFields() {
        loginForm.clearFields();
    }

    /**
     * Required by the form's delegate contract, but it has no effect here, and the login form
     * never calls it.
     */
    @Override
    public void skipLogin() {

    }

    @Override
    public void login(String username, String password) {
        delegate.login(username, password);
    }

    @Override
    public void showSignup() {
        delegate.toggleSignup();
    }

    @Override
    public void showResetPassword() {
        showingResetPassword = true;
        // The mirror of backPressed: the login form moves one width to the left while the reset
        // form moves from the right edge to 0, both over 500 ms, and the login fields are cleared
        // once the slide ends.
        loginForm.getView().animate().translationX(-windowWidth).setDuration(500).start();
        resetPasswordForm.getView().animate().translationX(0).setDuration(500).withEndAction(new Runnable() {
            @Override
            public void run() {
                loginForm.clearFields();
            }
        }).start();
        resetPasswordForm.requestFocus();
    }

    @Override
    public void resetPassword(String email) {
        delegate.resetPassword(email);
    }

    public interface Delegate {
        public void skipLogin();
        public void login(String username, String password);
        public void toggleSignup();
        public void resetPassword(String email);
        public void hidingLogin();
    }
}
