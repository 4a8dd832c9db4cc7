/*
 * Moves an EndIconLayout's text watcher from its previous EditText to the one the given
 * TextInputLayout now holds, then lets the layout's delegate handle the new field.
 */
package com.zendetor.support;

import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public final class EditTextAttacher {

    public final EndIconLayout helper;

    public EditTextAttacher(EndIconLayout endLayout) {
        this.helper = endLayout;
    }

    public final void attachEditText(TextInputLayout materialAutoCompleteTextView) {
        EndIconLayout endLayout = this.helper;
        // Returns early when the layout already tracks this EditText, so the watcher is not added
        // twice.
        if (endLayout.editText == materialAutoCompleteTextView.getEditText()) {
            return;
        }
        TextView textView = endLayout.editText;
        IconTextWatcher textWatcher = endLayout.textWatcher;
        if (textView != null) {
            textView.removeTextChangedListener(textWatcher);
            // The focus listener is cleared only when it is the delegate's, so a listener set
            // elsewhere stays in place.
            if (endLayout.editText.getOnFocusChangeListener() == endLayout.getDelegate().getFocusChangeListener()) {
                endLayout.editText.setOnFocusChangeListener(null);
            }
        }
        EditText editText = materialAutoCompleteTextView.getEditText();
        endLayout.editText = editText;
        // A null EditText is still recorded and passed to the delegate but gets no watcher.
        if (editText != null) {
            editText.addTextChangedListener(textWatcher);
        }
        endLayout.getDelegate().onEditTextAttached(endLayout.editText);
        endLayout.applyDelegate(endLayout.getDelegate());
    }
}
