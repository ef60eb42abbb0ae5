/*
 * Base dialog fragment that removes the window title. Each time it resumes, it applies the
 * background color from the shared UI preferences and may resize the window. Subclasses choose the
 * size mode by overriding useDefaultSize and useWrapContent. The default mode fills a fixed share
 * of the screen, wrap content fits the dialog to its views, and turning default size off keeps the
 * window's own layout.
 */
package com.jalvator.laca.views;

import android.app.Dialog;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.jalvator.laca.model.locator.Data;

public class NoTitleDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before the dialog's content is set, which is why
        // this runs here and not in onResume.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        int width, height;

        // In case the default size isn't used
        if (!useDefaultSize()) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Data.uiPreferences.getBackgroundColor()));
            return;
        }

        // In case it has WRAP_CONTENT as attribute
        if (useWrapContent()){
            width = WindowManager.LayoutParams.WRAP_CONTENT;
            height = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setLayout(width, height);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Data.uiPreferences.getBackgroundColor()));
            return;
        }

        Display display = getActivity().getWindowManager().getDefaultDisplay();

        // set width, height as a fraction of the screen size
        Point      screenSize = new Point();
        display.getSize(screenSize);
        // On a 1080 by 1920 screen this gives 972 by 1440 pixels.
        width = (int) (screenSize.x * 0.9d);
        height = (int) (screenSize.y * 0.75d);

        getDialog().getWindow().setLayout(width, height);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Data.uiPreferences.getBackgroundColor()));
    }

    /**
     * useWrapContent is only consulted when this returns true.
     */
    protected boolean useDefaultSize() {
        return true;
    }

    protected boolean useWrapContent() {
        return false;
    }

}
