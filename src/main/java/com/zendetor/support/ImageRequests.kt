package com.zendetor.support

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import coil.transform.Transformation

/**
 * The SDK's image loading on coil: a loader runs a request with build(request).
 */
class SdkImageLoader(private val loader: ImageLoader) {
    fun build(request: ImageRequest) = loader.enqueue(request)
}

/** A loader of its own. */
class ImageLoaderBuilder(private val context: Context) {
    fun build() = SdkImageLoader(ImageLoader.Builder(context).build())
}

/** The app's shared loader. */
object ImageLoaderProvider {
    @JvmStatic
    fun getSharedInstance(context: Context) = SdkImageLoader(Coil.imageLoader(context))
}

fun RoundedCorners(radius: Int): Transformation = RoundedCornersTransformation(radius.toFloat())

/**
 * A request filled field by field: what to load, into which view, the placeholder and error
 * images (resource or drawable), transformations and a listener.
 */
class RequestBuilder(private val context: Context) {
    var data: Any? = null
    var placeholder: Int = 0
    var placeholderDrawable: Drawable? = null
    var error: Int = 0
    var errorDrawable: Drawable? = null
    var listener: ImageRequest.Listener? = null
    private var target: ImageView? = null
    private val transformations = mutableListOf<Transformation>()

    fun into(view: ImageView) {
        target = view
    }

    fun transform(transformation: Transformation) {
        transformations.add(transformation)
    }

    fun build(): ImageRequest {
        val builder = ImageRequest.Builder(context).data(data)
        placeholderDrawable?.let { builder.placeholder(it) } ?: builder.placeholder(placeholder)
        errorDrawable?.let { builder.error(it) } ?: builder.error(error)
        listener?.let { builder.listener(it) }
        target?.let { builder.target(it) }
        if (transformations.isNotEmpty()) builder.transformations(transformations)
        return builder.build()
    }
}
