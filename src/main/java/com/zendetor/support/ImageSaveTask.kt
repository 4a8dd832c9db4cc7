/*
 * Builds a SaveOperation from the request, the options' target, the state and id, passing only
 * whether an image is present, and runs it.
 */
package com.zendetor.support

import android.graphics.Bitmap

class ImageSaveTask(
    private val request: SaveRequest,
    private val body: SaveOptions,
    private val state: SaveState,
    private val uuid: SaveId,
    private val image: Bitmap?
) {

    public suspend fun save(): Any? {
        return SaveOperation(request, body.target, 0, request, state, uuid, image != null).execute(
            request
        )
    }
}
