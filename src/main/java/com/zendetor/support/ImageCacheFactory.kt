package com.zendetor.support

import android.content.Context
import android.os.StatFs
import coil.memory.MemoryCache
import kotlinx.coroutines.Dispatchers
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath

class ImageCacheFactory(val context: Context, val type: Int) : () -> Any {
    override fun invoke(): Any {
        // Types 0 and 1 both build a memory cache of Coil's default size, 2 one limited to a
        // quarter of the app's memory, and any other value builds a disk cache.
        return when(type) {
            0, 1 -> context.buildMemoryCache()
            2 -> {
                val memoryStore = MemoryCache.Builder(context)
                memoryStore.maxSizePercent(0.25)
                return memoryStore.build()
            }

            else -> {
                val fileSystem = FileSystem.SYSTEM
                var size = 10L * 1024 * 1024        // 10M
                val maxSize = 250L * 1024 * 1024    // 250M
                val cacheDirectory: Path? =
                    context.filesDir.resolveCacheDir().toOkioPath()
                val directory = checkNotNull(cacheDirectory) { "directory == null" }

                //try to use specific percentage of total disk space:
                val percentage = 0.0
                if (percentage > 0) {
                    try {
                        val cacheDir = directory.toFile()
                        cacheDir.mkdir()
                        val statFs = StatFs(cacheDir.absolutePath)
                        size = (percentage * statFs.blockCountLong * statFs.blockSizeLong).toLong()
                        size = size.coerceIn(10L * 1024 * 1024, maxSize)
                    } catch (e: Exception) {
                        // cannot get available disk space.
                    }
                } else {
                    size = 512L * 1024 * 1024    // 512M
                }
                return LocalDiskCache(size, directory, fileSystem, Dispatchers.IO)
            }
        }
    }
}
