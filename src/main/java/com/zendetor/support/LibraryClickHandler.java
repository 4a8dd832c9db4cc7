package com.zendetor.support;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.auth.utils.ToastyUtil;

/**
 * Kinds 0 to 2 of ClickHandler (the sign sheet's address copy, which is built): BRVAH's item clicks
 * on its obfuscated members (the real library stands for them) and the copy of the sign sheet's
 * preview (SignDetailsFragment, whose rows copy their own). This file stays out of the build.
 */
public final class LibraryClickHandler implements View.OnClickListener {
    public final int handlerType;
    public final Object first;
    public final Object second;

    public LibraryClickHandler(int i, Object obj, Object obj2) {
        this.handlerType = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.handlerType) {
            case 0:
                BaseBinderAdapter.〇o〇0O〇0O((BaseViewHolder) this.first, (BaseBinderAdapter) this.second, view);
                return;
            case 1:
                BaseProviderMultiAdapter.〇oO((BaseViewHolder) this.first, (BaseProviderMultiAdapter) this.second, view);
                return;
            case 2: {
                // Copies the text to the clipboard and confirms with a toast
                String text = (String) this.first;
                SignDetailsFragment fragment = (SignDetailsFragment) this.second;
                Intrinsics.checkNotNullParameter(text, "$this_apply");
                Intrinsics.checkNotNullParameter(fragment, "");
                ((ClipboardManager) AppContextProvider.getContext().getSystemService("clipboard"))
                        .setPrimaryClip(ClipData.newPlainText(AppContextProvider.getContext().getPackageName(), text));
                ToastyUtil toastyUtil = ToastyUtil.INSTANCE;
                String message = fragment.getString(StringIds.ac_copied_to_clipboard);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                toastyUtil.showSuccess(message);
                return;
            }
        }
    }
}
