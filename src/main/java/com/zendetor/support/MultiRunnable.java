/*
 * Runnable that carries out one of three actions chosen by kind: cancel every download task held
 * by a CocosDownloader, copy a string to the system clipboard as plain text, or pass a
 * CocosOrientationHelper's current orientation to its native handler. The target's type must match
 * the kind, or a ClassCastException follows.
 */
package com.zendetor.support;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.cocos.lib.CocosDownloader;
import com.cocos.lib.CocosOrientationHelper;
import com.cocos.lib.GlobalObject;

import java.util.Map;

public final class MultiRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MultiRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                for (Object item : ((CocosDownloader) obj)._taskMap.entrySet()) {
                    DownloadTask value = (DownloadTask) ((Map.Entry) item).getValue();
                    // Null task values in the map are skipped.
                    if (value != null) {
                        value.cancel();
                    }
                }
                return;
            case 1:
                // The clipboard comes from the global context, and the clip's label is "text".
                ClipboardManager clipboardManager = (ClipboardManager) GlobalObject.getContext().getSystemService("clipboard");
                clipboardManager.setPrimaryClip(ClipData.newPlainText("text", (String) obj));
                return;
            default:
                CocosOrientationHelper cocosOrientationHelper = (CocosOrientationHelper) obj;
                CocosOrientationHelper.nativeOnOrientationChanged(cocosOrientationHelper.mCurrentOrientation);
                return;
        }
    }
}
