/*
 * Task that, on execute, hands its weakly held EditText (null once collected) to
 * EditTextUpdater.update with argument 1.
 */
package com.zendetor.support;

import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class EmojiInitCallback extends Task3 {
  public final WeakReference edit_textRef;

  public EmojiInitCallback(final EditText edit_text) {
    edit_textRef = new WeakReference<>(edit_text);
  }

  @Override
  public final void execute() {
    EditTextUpdater.update((EditText) edit_textRef.get(), 1);
  }
}
