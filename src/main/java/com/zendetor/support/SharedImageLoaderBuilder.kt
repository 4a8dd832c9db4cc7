/*
 * Collects Coil loader settings in mutable fields, and build turns them into an ImageLoader: the
 * transition factory and dispatchers come from defaults, and the flags come from options. The
 * caches and call factory are held as Lazy values and passed to Coil as factories, so each is
 * created only when Coil asks for it. Small helpers follow for list copies, lazy values, a disk
 * cache, the cache directory and a memory cache.
 */
package com.zendetor.support

import android.content.Context
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.ExifOrientationPolicy
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.DefaultRequestOptions
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.Call
import okio.FileSystem
import okio.Path

/** ImageLoader.Builder as AuthCore fills it: components, caches, call factory, defaults, options. */
class SharedImageLoaderBuilder(private val context: Context) {
    var components = ComponentRegistry()
    /**
     * Typed as Any, so build casts the value. A Lazy holding anything but a MemoryCache fails with
     * ClassCastException when Coil reads it.
     */
    var memoryCache: Lazy<Any>? = null
    var diskCache: Lazy<Any>? = null
    var callFactory: Lazy<Call.Factory>? = null
    /**
     * Of these defaults, only the transition factory and the four dispatchers reach the loader.
     */
    var defaults = DefaultRequestOptions()
    var options = LoaderOptions()

    fun build(): ImageLoader {
        val builder = ImageLoader.Builder(context)
            .components(components)
            .transitionFactory(defaults.transitionFactory)
            .interceptorDispatcher(defaults.interceptorDispatcher)
            .fetcherDispatcher(defaults.fetcherDispatcher)
            .decoderDispatcher(defaults.decoderDispatcher)
            .transformationDispatcher(defaults.transformationDispatcher)
            .addLastModifiedToFileCacheKey(options.addLastModified)
            .networkObserverEnabled(options.networkObserverEnabled)
            .respectCacheHeaders(options.respectCacheHeaders)
            .bitmapFactoryMaxParallelism(options.maxParallelism)
            .bitmapFactoryExifOrientationPolicy(options.exifPolicy)
        // When a field is null, its builder call is skipped and Coil's own default stays in place.
        memoryCache?.let { lazy -> builder.memoryCache { lazy.value as MemoryCache } }
        diskCache?.let { lazy -> builder.diskCache { lazy.value as DiskCache } }
        callFactory?.let { lazy -> builder.callFactory { lazy.value } }
        return builder.build()
    }
}

/** Coil's loader options. */
data class LoaderOptions(
    val addLastModified: Boolean = true,
    val networkObserverEnabled: Boolean = true,
    val respectCacheHeaders: Boolean = true,
    val maxParallelism: Int = 4,
    val exifPolicy: ExifOrientationPolicy = ExifOrientationPolicy.RESPECT_PERFORMANCE
)

object ListUtils {
    /**
     * Returns a new list, so later changes to the source list do not show through.
     */
    fun <T> toImmutableList(list: List<T>): List<T> = list.toList()
}

object LazyFactory {
    /**
     * Kotlin's default lazy mode is synchronized, so the initializer runs at most once, even
     * across threads.
     */
    fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)
}

/** Coil's disk cache in the given directory, of at most size bytes. */
fun LocalDiskCache(size: Long, directory: Path, fileSystem: FileSystem, dispatcher: CoroutineDispatcher): DiskCache =
    DiskCache.Builder().directory(directory).maxSizeBytes(size).fileSystem(fileSystem).cleanupDispatcher(dispatcher).build()

/**
 * Names an image_cache subdirectory of the receiver; the directory is not created here.
 */
fun File.resolveCacheDir(): File = resolve("image_cache")

fun Context.buildMemoryCache(): MemoryCache = MemoryCache.Builder(this).build()
