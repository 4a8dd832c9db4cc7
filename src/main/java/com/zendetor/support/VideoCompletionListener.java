/*
 * Completion handler for a CocosVideoView that marks playback as finished, emits event code 3 and
 * shows the video's first frame again.
 */
package com.zendetor.support;

import android.media.MediaPlayer;

import com.cocos.lib.CocosVideoView;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

   public final CocosVideoView videoView;

   public VideoCompletionListener(CocosVideoView view) {
      this.videoView = view;
   }

   @Override
   public final void onCompletion(MediaPlayer player) {
      CocosVideoView view = this.videoView;
      // Sets the state before sendEvent runs, so the view already reads as completed during that
      // call.
      view.mCurrentState = VideoState.PLAYBACK_COMPLETED;
      view.sendEvent(3);
      this.videoView.showFirstFrame();
   }
}
