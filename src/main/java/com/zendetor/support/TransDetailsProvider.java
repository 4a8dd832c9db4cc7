package com.zendetor.support;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Provider whose item type, layout and binding all follow viewType: 0 shows full text, 1 a
 * start/end pair, and any other value a line row.
 */
public final class TransDetailsProvider extends BaseItemProvider {
    public final int viewType;

    public TransDetailsProvider(int viewType) {
        super();
        this.viewType = viewType;
    }

    @Override
    public final int getItemViewType() {
        // Every viewType other than 0 or 1 reports item type 3, so providers built with, say, 2
        // and 5 claim the same type.
        switch(viewType) {
            case 0: return 0;
            case 1: return 1;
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
        // Every branch casts data to TransDetailItem, so any other item class throws
        // ClassCastException here.
        switch(viewType) {
            case 0:
                bindItem(holder, (TransDetailItem) data);
                break;
            case 1:
                bindItem(holder, (TransDetailItem) data);
                break;
            default:
                bindItem(holder, (TransDetailItem) data);
                break;
        }
    }

    public final void bindItem(BaseViewHolder holder, TransDetailItem transDetail) {
        switch(viewType) {
            case 0:
                ParamChecks.checkNotNull(holder, "helper");
                ParamChecks.checkNotNull(transDetail, "data");
                ((TextView) holder.getView(ViewIds.tvAllText)).setText(transDetail.allText);
                break;
            case 1:
                ParamChecks.checkNotNull(holder, "helper");
                ParamChecks.checkNotNull(transDetail, "item");
                ((TextView) holder.getView(ViewIds.tvStart)).setText(transDetail.startText);
                ((TextView) holder.getView(ViewIds.tvEnd)).setText(transDetail.endText);
                // Without a color, the end text keeps whatever color its view already has.
                Number textColor = transDetail.endTextColor;
                if (textColor != null) {
                    ((TextView)holder.getView(ViewIds.tvEnd)).setTextColor(textColor.intValue());
                }
                Boolean isBold = transDetail.startBold;
                // any non-null flag makes the start text bold
                if (isBold != null) {
                    ((TextView)holder.getView(ViewIds.tvStart)).setTypeface((Typeface)null, Typeface.BOLD);
                }
                break;
            default:
                // Line rows bind no data; only the arguments are checked.
                ParamChecks.checkNotNull(holder, "helper");
                ParamChecks.checkNotNull(transDetail, "item");
                break;
        }
    }
}
