/*
 * Sets an editor's initial surrounding text, giving 0 as the offset of this text within the full
 * text.
 */
package com.zendetor.support;

import android.view.inputmethod.EditorInfo;

public abstract class InputConnectionHelper {
    public static void setInitialSurroundingText(EditorInfo editorInfo, CharSequence charSequence) {
        editorInfo.setInitialSurroundingSubText(charSequence, 0);
    }
}
