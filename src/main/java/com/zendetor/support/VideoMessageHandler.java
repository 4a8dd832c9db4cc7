/*
 * Runs video commands posted as Messages on the handler's thread, turning each message code into
 * one call on a CocosVideoHelper reached through a weak reference. arg1 selects the target view.
 * arg2 and obj carry the command's value: a flag, position, tenths-scaled number, URL string or
 * Rect. Boolean options treat only arg2 == 1 as true.
 */
package com.zendetor.support;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;

import com.cocos.lib.CocosVideoHelper;

import java.lang.ref.WeakReference;

public final class VideoMessageHandler extends Handler {
    /**
     * The weak reference does not keep the helper reachable from this handler or its queued
     * messages.
     */
    public final WeakReference helperRef;

    public VideoMessageHandler(CocosVideoHelper cocosVideoHelper) {
        helperRef = new WeakReference<>(cocosVideoHelper);
    }

    // Dispatches video commands by message.what; arg1 identifies the video view.
    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        CocosVideoHelper cocosVideoHelper = (CocosVideoHelper) helperRef.get();
        int i = message.what;
        if (i == 0) {
            cocosVideoHelper._createVideoView(message.arg1);
        } else if (i == 1) {
            cocosVideoHelper._removeVideoView(message.arg1);
        } else if (i == 2) {
            // The URL travels as the message object, and arg2 is passed through unchanged.
            cocosVideoHelper._setVideoURL(message.arg1, message.arg2, (String) message.obj);
        } else if (i == 3) {
            // The message object must be a Rect. Its four edges are unpacked as left, top, right
            // and bottom.
            Rect obj = (Rect) message.obj;
            cocosVideoHelper._setVideoRect(message.arg1, obj.left, obj.top, obj.right, obj.bottom);
        } else if (i == 4) {
            cocosVideoHelper._startVideo(message.arg1);
        } else if (i == 5) {
            cocosVideoHelper._pauseVideo(message.arg1);
        } else if (i == 7) {
            cocosVideoHelper._stopVideo(message.arg1);
        } else if (i == 8) {
            cocosVideoHelper._seekVideoTo(message.arg1, message.arg2);
        } else if (i == 9) {
            // Any arg2 other than 1, including 0 or 2, hides the view.
            if (message.arg2 == 1) {
                cocosVideoHelper._setVideoVisible(message.arg1, true);
            } else {
                cocosVideoHelper._setVideoVisible(message.arg1, false);
            }
        } else if (i == 1000) {
            // Code 1000 uses neither arg1 nor arg2.
            cocosVideoHelper.onBackKeyEvent();
        } else {
            // Codes 11 to 16 are handled here. Codes with no case, such as 6 or 10, fall to
            // default and do nothing.
            switch (i) {
                case 11:
                    if (message.arg2 == 1) {
                        cocosVideoHelper._setVideoKeepRatio(message.arg1, true);
                        break;
                    } else {
                        cocosVideoHelper._setVideoKeepRatio(message.arg1, false);
                        break;
                    }
                case 12:
                    if (message.arg2 == 1) {
                        cocosVideoHelper._setFullScreenEnabled(message.arg1, true);
                        break;
                    } else {
                        cocosVideoHelper._setFullScreenEnabled(message.arg1, false);
                        break;
                    }
                case 13:
                    // The volume arrives in tenths: arg2 = 5 gives 0.5f, and arg2 = 10 gives 1.0f.
                    float f = message.arg2 / 10.0f;
                    cocosVideoHelper._setVolume(message.arg1, f);
                    break;
                case 14:
                    // The same tenths scaling applies to the rate: arg2 = 15 gives 1.5f.
                    float f2 = message.arg2 / 10.0f;
                    cocosVideoHelper._setPlaybackRate(message.arg1, f2);
                    break;
                case 15:
                    if (message.arg2 == 1) {
                        cocosVideoHelper._setMute(message.arg1, true);
                        break;
                    } else {
                        cocosVideoHelper._setMute(message.arg1, false);
                        break;
                    }
                case 16:
                    if (message.arg2 == 1) {
                        cocosVideoHelper._setLoop(message.arg1, true);
                        break;
                    } else {
                        cocosVideoHelper._setLoop(message.arg1, false);
                        break;
                    }
                default:
                    break;
            }
        }
        // Reached after every branch, including unmatched codes, so the base Handler still sees
        // each message.
        super.handleMessage(message);
    }
}
