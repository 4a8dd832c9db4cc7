/*
 * Runnable that either dismisses the dialog or hides its loading indicator, depending on type.
 */
package com.zendetor.support;

import com.syvirex.games.impl.WebDialogNativeMethod;

public final class WebDialogRunnable implements Runnable {
	@Override
	public final void run() {
		switch(this.type) {
		case 0:
			WebDialogNativeMethod.dismissDialog(this.dialog);
			break;
		// Every non-zero type, not only 1, hides the loading indicator.
		default:
			WebDialogNativeMethod.hideLoading(this.dialog);
		}
	}

	public WebDialogRunnable(WebDialogNativeMethod dialog, int type) {
		this.type = type;
		this.dialog = dialog;
	}

	public final int type;
	public final WebDialogNativeMethod dialog;
}
