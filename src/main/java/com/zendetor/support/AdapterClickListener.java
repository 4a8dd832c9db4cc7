/*
 * Click listener that stores a view holder, an adapter and a position number, and hands each click
 * to one of two static BaseQuickAdapter handlers.
 */
package com.zendetor.support;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class AdapterClickListener implements View.OnClickListener {
    public final BaseQuickAdapter adapter;
    public final BaseViewHolder holder;
    public final int position;

    public AdapterClickListener(final BaseViewHolder holder, final BaseQuickAdapter adapter, final int position) {
        this.position = position;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View view) {
        final int position = this.position;
        final BaseQuickAdapter adapter = this.adapter;
        final BaseViewHolder holder = this.holder;
        // Position 0 goes to the first handler. Any other value, negatives included, goes to the
        // second. Both get the holder, the adapter and the clicked view.
        switch (position) {
            case 0: {
                BaseQuickAdapter.〇O8(holder, adapter, view);
                return;
            }
            default: {
                BaseQuickAdapter.〇o0〇o0(holder, adapter, view);
                return;
            }
        }
    }
}
