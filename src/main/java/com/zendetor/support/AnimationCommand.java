/*
 * Enumerates six animation commands: animation, progress, repeat mode and count, image assets, and
 * playback.
 */
package com.zendetor.support;

public enum AnimationCommand {
    SET_ANIMATION,
    SET_PROGRESS,
    SET_REPEAT_MODE,
    SET_REPEAT_COUNT,
    SET_IMAGE_ASSETS,
    PLAY_OPTION;
}
