/*
 * Dialog listener that calls handleClick(true) on a DialogHost, whichever button was pressed. A
 * DialogHost given directly is held only weakly, so clicks are dropped once it is collected. A
 * DialogHostHolder is held strongly, and its host field is read at click time.
 */
package com.zendetor.support;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
	public final Object target;
	public final int kind;

	public DialogClickListener2(DialogHostHolder dialog) {
		kind = 1;
		target = dialog;
	}

	public DialogClickListener2(DialogHost dialog) {
		kind = 0;
		target = new WeakReference<DialogHost>(dialog);
	}

	@Override
	public void onClick(DialogInterface dialog,int which) {
		switch (kind) {
			case 0:
				DialogHost host = ((WeakReference<DialogHost>) target).get();
				if (host != null)
					host.handleClick(true);
				return;
			default:
				((DialogHostHolder) target).host.handleClick(true);
	}
	}
}
