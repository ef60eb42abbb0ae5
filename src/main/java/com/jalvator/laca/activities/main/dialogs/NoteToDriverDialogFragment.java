/*
 * Shows a dialog with a text field for a note to the driver and passes the typed text to a
 * delegate when the publish button is pressed. The view is inflated in onCreateView, the button is
 * wired in onViewCreated, and the keyboard is shown on each resume. The delegate must be set
 * before the button is pressed, because the click calls it directly.
 */
package com.jalvator.laca.activities.main.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvator.laca.App;
import com.jalvator.laca.R;
import com.jalvator.laca.customizer.CustomizerPipe;
import com.jalvator.laca.views.NoTitleDialogFragment;

public class NoteToDriverDialogFragment extends NoTitleDialogFragment {

    public interface Delegate {
        void noteToDriverAdded(String note);
    }

    private View publishButton;
    private TextView noteText;
    private Delegate delegate;

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_note_to_driver, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        publishButton = view.findViewById(R.id.publish_button);
        noteText = (TextView) view.findViewById(R.id.note_text);
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field yields an empty string; after the call the dialog closes and the
                // keyboard is hidden for the field.
                delegate.noteToDriverAdded(String.valueOf(noteText.getText()));
                dismiss();
                App.hideSoftKeyboard(noteText);
            }
        });
        CustomizerPipe.customize(this);
    }

    /**
     * Does nothing until onViewCreated has found the field, so a note set before the view exists
     * is not kept.
     */
    public void setNoteText(String note){
        if (noteText!=null){
           noteText.setText(note);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Brings up the keyboard for the note field each time the dialog resumes.
        App.showSoftKeyboardBySimulatingTouchEvent(noteText);
    }


    @Override
    protected boolean useDefaultSize() {
        return false;
    }
}
