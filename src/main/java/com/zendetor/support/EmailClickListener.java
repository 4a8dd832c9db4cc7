/*
 * Click listener shared by two buttons of the email login fragment. The actionId chosen at
 * construction picks which static fragment handler receives the click.
 */
package com.zendetor.support;

import android.view.View;

import com.zendetor.connectkit.ui.login.view.CkEmailLoginFragment;

public final class EmailClickListener implements View.OnClickListener {

    public final int actionId;
    public final CkEmailLoginFragment fragment;

    public EmailClickListener(CkEmailLoginFragment ckEmailLoginFragment, int i) {
        this.actionId = i;
        this.fragment = ckEmailLoginFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        CkEmailLoginFragment ckEmailLoginFragment = this.fragment;
        // Only 0 selects the first button's handler. Every other value, including unexpected ones,
        // falls through to the second button's handler.
        switch (i) {
            case 0:
                CkEmailLoginFragment.onFirstButtonClick(ckEmailLoginFragment, view);
                return;
            default:
                CkEmailLoginFragment.onSecondButtonClick(ckEmailLoginFragment, view);
                return;
        }
    }
}
