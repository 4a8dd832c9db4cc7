/*
 * Ties a CocosVideoView to its surface's lifecycle. When the surface is created the holder is
 * stored and the video opened, and when it is destroyed the holder is cleared, the current
 * position and state are saved, and the player is released. Size and format changes are ignored.
 */
package com.zendetor.support;

import android.view.SurfaceHolder;

import com.cocos.lib.CocosVideoView;

public final class VideoSurfaceCallback implements SurfaceHolder.Callback {
    public final CocosVideoView view;

    public VideoSurfaceCallback(CocosVideoView view) {
        this.view = view;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        CocosVideoView view = this.view;
        // The holder is stored first, so openVideo runs with the new surface holder in place.
        view.mSurfaceHolder = surfaceHolder;
        view.openVideo();
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        CocosVideoView view = this.view;
        // Clearing the holder first means the view no longer points at a surface that is going
        // away.
        view.mSurfaceHolder = null;
        // Position and state are read before release() runs, so the saved values reflect playback
        // just before teardown.
        view.mPositionBeforeRelease = view.getCurrentPosition();
        view.mStateBeforeRelease = view.mCurrentState;
        view.release();
    }
}
