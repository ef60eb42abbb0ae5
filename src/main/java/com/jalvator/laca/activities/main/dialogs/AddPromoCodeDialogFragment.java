/*
 * Shows a small dialog with a text field for a promo code and hands the typed text to a delegate
 * when the publish button is pressed. The layout is inflated in onCreateView and the button is
 * wired in onViewCreated. On each resume the keyboard is brought up for the field. setDelegate
 * must be called before the button is pressed, because the click calls the delegate directly.
 */
package com.jalvator.laca.activities.main.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalvator.laca.App;
import com.jalvator.laca.R;
import com.jalvator.laca.customizer.CustomizerPipe;
import com.jalvator.laca.views.NoTitleDialogFragment;

public class AddPromoCodeDialogFragment extends NoTitleDialogFragment{
    public interface Delegate {
        void promoCodeAdded(String promoCode);
    }

    private View publishButton;
    private EditText noteText;
    private Delegate delegate;

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_add_promo_code, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        publishButton = view.findViewById(R.id.publish_button);
        noteText = (EditText) view.findViewById(R.id.note_text);
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String.valueOf turns the field's contents into a String, so an empty field is
                // passed on as an empty string rather than null.
                delegate.promoCodeAdded(String.valueOf(noteText.getText()));
                dismiss();
                // The keyboard is hidden for the field after the dialog is dismissed.
                App.hideSoftKeyboard(noteText);
            }
        });
        CustomizerPipe.customize(this);
    }

    /**
     * This only has an effect once onViewCreated has found the field; a call made earlier does
     * nothing and the text is not kept.
     */
    public void setCodeText(String promoCodeText){
        if (noteText != null){
            noteText.setText(promoCodeText);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the dialog shows the keyboard again for the field.
        App.showSoftKeyboardBySimulatingTouchEvent(noteText);
    }

    @Override
    protected boolean useDefaultSize() {
        return false;
    }
}
