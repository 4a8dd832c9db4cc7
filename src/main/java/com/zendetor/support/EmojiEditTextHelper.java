/*
 * Attaches emoji processing to an EditText. The constructor registers a text watcher and a shared
 * editable factory. The overrides wrap key listeners and input connections in emoji-aware
 * versions, and setEnabled toggles the watcher. Each wrapping method returns its input unchanged
 * when it already has the emoji type, so repeated calls never nest wrappers.
 */
package com.zendetor.support;

import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class EmojiEditTextHelper extends SupportUtils {

    public final EditText editText;

    public EmojiEditTextHelper(EditText textView) {
        super(13);
        this.editText = textView;
        textWatcher = new EmojiTextWatcher(editText);
        this.editText.addTextChangedListener(textWatcher);

        // lazily create the shared editable factory
        if (EmojiEditableFactory.instance == null) {
            // The second null test inside the lock stops two threads that both saw null from each
            // creating an instance, so every helper ends up with the same factory.
            synchronized (EmojiEditableFactory.lock) {
                if (EmojiEditableFactory.instance == null) {
                    EmojiEditableFactory.instance = new EmojiEditableFactory();
                }
            }
        }
        this.editText.setEditableFactory(EmojiEditableFactory.instance);
    }

    /**
     * Assigned in the constructor; setEnabled reads and flips its enabled flag.
     */
    public final EmojiTextWatcher textWatcher;

    @Override
    public final KeyListener filterKeyListener(final KeyListener keyListener) {
        if (keyListener instanceof EmojiKeyListener) {
            return keyListener;
        }

        if (keyListener == null) {
            return null;
        }

        if (keyListener instanceof NumberKeyListener) {
            // don't apply the EmojiKeyListener if the current KeyListener is just a NumberKeyListener
            return keyListener;
        }

        return new EmojiKeyListener(keyListener);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        EmojiTextWatcher watcher = textWatcher;
        // Only a real change does work, so calling with the current value is a no-op. A registered
        // init callback is removed from the loader's list while holding the write lock, so the
        // removal cannot overlap readers of that list.
        if (watcher.enabled != enabled) {
            if (watcher.initCallback != null) {
                EmojiLoader loader = EmojiLoader.get();
                EmojiInitCallback initCallback = watcher.initCallback;
                ArgumentChecks.checkNotNull(initCallback, "initCallback cannot be null");
                ReentrantReadWriteLock lock = loader.initLock;
                lock.writeLock().lock();
                try {
                    loader.initCallbacks.remove(initCallback);
                } finally {
                    lock.writeLock().unlock();
                }
            }
            watcher.enabled = enabled;
            if (enabled) {
                int loadState = EmojiLoader.get().getLoadState();
                // Enabling reprocesses the text already in the field at once, using the loader's
                // current load state.
                EmojiTextWatcher.processText(watcher.editText, loadState);
            }
        }
    }

    @Override
    public final InputConnection wrapInputConnection(final InputConnection inputConnection,
            final EditorInfo editorInfo) {
        if (inputConnection instanceof EmojiInputConnection) {
            return inputConnection;
        }

        return new EmojiInputConnection(editText, inputConnection, editorInfo);
    }
}
