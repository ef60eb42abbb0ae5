package com.jalvator.laca;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvator.laca.customizer.CustomizerPipe;
import com.jalvator.laca.model.locator.Data;
import com.jalvator.laca.util.AuthUtils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class App extends Application {
    private static Context context;

    /**
     * Marks a method that a control of the screen calls.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.METHOD)
    public @interface IBAction {
    }

    /**
     * Runs when an animation has ended.
     */
    public interface AnimationEndCallback extends Runnable {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        CustomizerPipe.getInstance().initFromLocalFile();
    }

    public static Context getContext() {
        return context;
    }

    public static Class<?> getWelcomeActivityClass() {
        return AppSetup.getInstance().getWelcomeActivityClass();
    }

    /**
     * A title of -1 shows no title.
     */
    public static void showAlertDialog(Context context, int titleRes, int messageRes, int buttonRes) {
        showAlertDialog(context, titleRes, context.getString(messageRes), buttonRes);
    }

    public static void showAlertDialog(Context context, int titleRes, String message, int buttonRes) {
        showAlertDialog(context, titleRes == -1 ? null : context.getString(titleRes), message, context.getString(buttonRes));
    }

    /**
     * A null or empty title shows no title.
     */
    public static void showAlertDialog(Context context, String title, String message, String button) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setPositiveButton(button, null);
        if (title != null && title.length() > 0) {
            builder.setTitle(title);
        }
        showCustomizedAlertDialog(context, builder.create());
    }

    /**
     * Shows the dialog with its buttons in the operator's theme colour.
     */
    public static void showCustomizedAlertDialog(Context context, AlertDialog dialog) {
        dialog.show();
        if (Data.uiPreferences != null) {
            for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
                if (dialog.getButton(which) != null) {
                    dialog.getButton(which).setTextColor(Data.uiPreferences.getThemeColor());
                }
            }
        }
    }

    public static void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        hideSoftKeyboard(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * A tap on the field focuses it and brings up the keyboard, as the user's own tap would.
     */
    public static void showSoftKeyboardBySimulatingTouchEvent(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /**
     * Runs the callback when the keyboard's done action is pressed in the field.
     */
    public static void setOnDoneCallback(TextView field, final Runnable callback) {
        field.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    callback.run();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The number without spaces, dots, dashes or brackets; "" stays "" (no phone) and null or a
     * number that is not 7 to 15 digits, optionally after a "+", gives null.
     */
    public static String formatPhoneNumber(String phone) {
        if (phone == null) {
            return null;
        }
        String number = phone.replaceAll("[\\s().-]", "");
        if (number.isEmpty()) {
            return "";
        }
        return number.matches("\\+?\\d{7,15}") ? number : null;
    }

    /**
     * Opens the dialer with the number; false when the device has no dialer.
     */
    public static boolean callNumber(Context context, String phone) {
        try {
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static CharSequence getSpannedWithColor(String text, int color) {
        SpannableString spanned = new SpannableString(text);
        spanned.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanned;
    }

    /**
     * Forgets the signed-in user and returns to the welcome screen.
     */
    public static void logout() {
        AuthUtils.getInstance().reset();
        Data.username = null;
        Data.profile = null;
        Data.systemPreferences = null;
        Data.companyConfig = null;
        Data.companyInfo = null;
        Intent intent = new Intent(context, getWelcomeActivityClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
