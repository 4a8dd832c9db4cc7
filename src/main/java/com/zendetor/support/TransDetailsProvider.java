/*
 * Supplies one of three row kinds for transaction details, chosen by the viewType passed at
 * construction: 0 shows a single text, 1 a title/value pair, and any other value a line row. The
 * same value picks the item type, the layout and the binding branch, so getItemViewType,
 * getLayoutId and bindItem must stay in step. convert only casts each item and hands it to
 * bindItem.
 */
package com.zendetor.support;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class TransDetailsProvider extends BaseItemProvider {
    public final int viewType;

    public TransDetailsProvider(int viewType) {
        super();
        this.viewType = viewType;
    }

    @Override
    public final int getItemViewType() {
        switch(viewType) {
            case 0: return 0;
            case 1: return 1;
            // Any viewType other than 0 or 1, such as 2 or 5, reports item type 3 and uses the
            // line layout.
            default: return 3;
        }
    }

    @Override
    public final int getLayoutId() {
        switch(viewType) {
            case 0: return LayoutIds.ac_item_trans_details_all_text;
            case 1: return LayoutIds.ac_item_trans_details_from_to;
            default: return LayoutIds.ac_item_trans_details_line;
        }
    }

    @Override
    public final void convert(BaseViewHolder holder, Object data) {
        // Every branch casts data to DetailItem, so any other item class throws
        // ClassCastException here.
        switch(viewType) {
            case 0:
                bindItem(holder, (DetailItem) data);
                break;
            case 1:
                bindItem(holder, (DetailItem) data);
                break;
            default:
                bindItem(holder, (DetailItem) data);
                break;
        }
    }

    public final void bindItem(BaseViewHolder holder, DetailItem transDetail) {
        switch(viewType) {
            case 0:
                // checkNotNullParameter throws NullPointerException naming the parameter, here
                // "helper" or "data", when either argument is null.
                Intrinsics.checkNotNullParameter(holder, "helper");
                Intrinsics.checkNotNullParameter(transDetail, "data");
                ((TextView) holder.getView(ViewIds.tvAllText)).setText(transDetail.getText());
                break;
            case 1:
                Intrinsics.checkNotNullParameter(holder, "helper");
                Intrinsics.checkNotNullParameter(transDetail, "item");
                ((TextView) holder.getView(ViewIds.tvStart)).setText(transDetail.getTitle());
                ((TextView) holder.getView(ViewIds.tvEnd)).setText(transDetail.getValue());
                Number textColor = transDetail.getValueColor();
                // A null color, like a null or false bold flag, leaves the end and start views as
                // they are; nothing is reset.
                if (textColor != null) {
                    ((TextView)holder.getView(ViewIds.tvEnd)).setTextColor(textColor.intValue());
                }
                Boolean isBold = transDetail.getBold();
                // a true flag makes the start text bold
                if (isBold != null && isBold) {
                    ((TextView)holder.getView(ViewIds.tvStart)).setTypeface((Typeface)null, Typeface.BOLD);
                }
                break;
            default:
                // The line row binds no data; only the null checks run.
                Intrinsics.checkNotNullParameter(holder, "helper");
                Intrinsics.checkNotNullParameter(transDetail, "item");
                break;
        }
    }
}
