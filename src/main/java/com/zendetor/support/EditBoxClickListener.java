/*
 * A click handler for the edit-box activity's buttons, chosen by an action code: 0 just hides the
 * input, and any other code submits the current text, then hides unless the activity holds open
 * after confirm.
 */
package com.zendetor.support;

import android.view.View;

import com.cocos.lib.CocosEditBoxActivity;

public final class EditBoxClickListener implements View.OnClickListener {
    public final int action;
    public final CocosEditBoxActivity activity;

    public EditBoxClickListener(CocosEditBoxActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                activity.hide();
                break;
            }
            default: {
                // The text is read at click time, so it reflects the latest edits.
                activity.onKeyboardConfirm(activity.mEditText.getText().toString());
                if (!activity.mConfirmHold) {
                    activity.hide();
                }
                break;
            }
        }
    }
}
