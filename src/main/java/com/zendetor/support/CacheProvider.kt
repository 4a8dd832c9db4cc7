/*
 * Supplies the image loader's caches on demand. Kind 0 builds a new memory cache on every call,
 * and any other kind returns one disk cache that is created lazily and kept in CacheHolder. Its
 * size is a share of the whole storage volume (block count times block size), not of free space.
 */
package com.zendetor.support

import android.os.StatFs
import coil.memory.MemoryCache
import kotlinx.coroutines.Dispatchers
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath

class CacheProvider(val holder: SharedImageLoaderBuilder, val kind: Int) : BaseMapper(0), ValueSource {
    override fun invoke(): Any =
        when (kind) {
            // Nothing is cached here, so each call yields a separate memory cache, unlike the
            // shared disk cache below.
            0 -> MemoryCache.Builder(holder.appContext).build()
            else -> {
                val context = holder.appContext
                // Locking on CacheHolder means that concurrent first calls build only one
                // ImageDiskCache, and every later call returns that same instance.
                synchronized(CacheHolder) {
                    var cache = CacheHolder.diskCache
                    if (cache == null) {
                        val fileSystem = FileSystem.SYSTEM
                        val cleanupDispatcher = Dispatchers.IO
                        val file = CacheDirectories.resolve(StorageUtils.safeCacheDir(context))
                        val path: Path? = file.toOkioPath()
                        val directory = checkNotNull(path) { "directory == null" }
                        val maxSizePercent = 0.02
                        // Size the disk cache as a share of the volume, kept between 10 MB and 250 MB
                        val maxSize = if (maxSizePercent > 0.0) {
                            try {
                                val dir = directory.toFile()
                                // The directory is created first so that StatFs can query an
                                // existing path. A failure there is caught below.
                                dir.mkdir()
                                val stats = StatFs(dir.absolutePath)
                                // For example, a 32 GiB volume gives 0.02 × 34359738368 ≈ 687 MB,
                                // which is then bounded down to 262144000 bytes.
                                NumberBounds.clamp(
                                    (maxSizePercent * stats.blockCountLong * stats.blockSizeLong).toLong(),
                                    10485760L,
                                    262144000L
                                )
                            } catch (e: Exception) {
                                // Any failure to read the volume statistics falls back to the
                                // 10485760-byte lower bound.
                                10485760L
                            }
                        } else {
                            0L
                        }
                        cache = ImageDiskCache(maxSize, directory, fileSystem, cleanupDispatcher)
                        // The cache is stored before the lock is released, so the next caller
                        // finds it non-null.
                        CacheHolder.diskCache = cache
                    }
                    cache
                }
            }
        }
}
