package com.zendetor.support;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.zendetor.auth.ui.sign.widget.SignSendContentView;
import com.zendetor.auth.utils.ToastyUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * The sign sheet's address copy. (Kinds 0 to 2, BRVAH's item clicks and the sheet preview's detail
 * copy, stand in LibraryClickHandler.java, out of the build.)
 */
public final class ClickHandler implements View.OnClickListener {
    public final int handlerType;
    public final Object first;
    public final Object second;

    public ClickHandler(int i, Object obj, Object obj2) {
        this.handlerType = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.handlerType) {
            default: {
                // Copies the address to the clipboard and confirms with a toast
                String address = (String) this.first;
                SignSendContentView contentView = (SignSendContentView) this.second;
                Intrinsics.checkNotNullParameter(address, "$address");
                Intrinsics.checkNotNullParameter(contentView, "");
                ((ClipboardManager) AppContextHolder.getContext().getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText(AppContextHolder.getContext().getPackageName(), address));
                ToastyUtil toastyUtil = ToastyUtil.INSTANCE;
                String message = contentView.getContext().getString(AccountStringIds.ac_copied_to_clipboard);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                toastyUtil.showSuccess(message);
                return;
            }
        }
    }
}
