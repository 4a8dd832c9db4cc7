/*
 * Holds three untyped slots, primary, secondary and tertiary, whose meaning depends on kind. Each
 * kind's operations are methods that cast the slots they read. Constructors fix kind and fill the
 * slots in the layout those methods expect, so calling a method meant for another kind throws
 * ClassCastException or reads a slot holding something else. Builder kinds are filled through the
 * public fields or setters and then checked in a single build call. Pooling, measuring, frame and
 * decoding kinds keep reusable objects in their slots across calls. The companion adds two
 * image-request helpers that use no slots.
 */
package com.zendetor.support

import android.content.ClipDescription
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.util.Log
import com.bumptech.glide.load.ImageHeaderParser
import java.io.InputStream
import java.lang.ref.ReferenceQueue
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap

/**
 * The kinds of TaggedHolder (which is built with kind 16, the empty kinds, Lottie's mask animations
 * and the class stack) that need a library's internals under invented names: Lottie's value
 * callback, Tink's AES-EAX/GCM/GCM-SIV key builders, datatransport's builders, Glide's factory pool,
 * image readers and drawable transcoder, Coil's request service, ConstraintLayout's measurer, the
 * ViewModel provider, appcompat's twilight check, androidx.core's content info, Play services' API
 * name, a device-info log head, and holders of types no file declares. Out of the build.
 */
open class LibraryTaggedHolder : ContentInfoSource, InfoAccessor, ResourceConverter, ObjectPool {

    /**
     * Chooses the branch in getOutputPrefix, decodeBitmap, getImageType and toString, and every
     * constructor sets it.
     */
    @JvmField
    var kind: Int = 0
    /**
     * The slots are public so callers can fill them directly. The key builders read parameters
     * from primary and key material from secondary, and kinds 27 to 29 start with all three null.
     */
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Kinds 23, 24 and 26 leave all slots null. Every other kind gets a fresh FrameInfo in
        // primary. (Kind 16 is TaggedHolder's.)
        when (kind) {
            23, 24, 26 -> { }
            else -> {
                // populateAndGet overwrites this one FrameInfo on every call.
                primary = FrameInfo()
                tertiary = null
            }
        }
    }

    /**
     * Leaves every slot null whatever the kind; the second argument only tells this overload
     * apart.
     */
    constructor(kind: Int, ignored: Int) {
        this.kind = kind
        primary = null
        secondary = null
        tertiary = null
    }

    // Kind 0
    constructor(type: Class<*>, binding: TypeBinding) {
        kind = 0
        primary = type
        secondary = binding
        // Keeps the binding's value in tertiary next to the binding itself.
        tertiary = binding.value
    }

    // Kind 2
    constructor(context: Context, manager: LocationManager) {
        kind = 2
        // The LocationManager in secondary is what getLocationIfEnabled queries.
        tertiary = TwilightSnapshot()
        primary = context
        secondary = manager
    }

    // Kind 3
    constructor(row: GoalRow, other: GoalRow) {
        kind = 3
        // primary stays null here. toString for kind 3 reads primary and skips the nine values
        // when it is null.
        tertiary = row
        secondary = other
    }

    // Kind 4
    constructor(container: WidgetContainer) {
        kind = 4
        // These slots feed the measuring methods. createLinearSystem refills the list in primary,
        // measureConstraintWidget reuses the measure in secondary and measureWidget lays out the
        // container in tertiary.
        primary = ArrayList<Any>()
        secondary = WidgetMeasure()
        tertiary = container
    }

    // Kind 7
    constructor(loader: ImageLoaderCore, monitor: SystemMonitor) {
        kind = 7
        primary = loader
        secondary = monitor
        // Picks the hardware-bitmap policy for tertiary. SDK 26 or 27 gets FdLimitedHardwarePolicy
        // and SDK 28 and up gets FixedHardwarePolicy(true). A blocklisted device, or any SDK below
        // 26, gets FixedHardwarePolicy(false). Example: SDK 27, not blocklisted, gives
        // FdLimitedHardwarePolicy.
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 26) {
            if (!DeviceBlocklist.blocked) {
                tertiary = if (sdk != 26 && sdk != 27) FixedHardwarePolicy(true) else FdLimitedHardwarePolicy()
                // Returns early, so the fallback below runs only when no policy was chosen.
                return
            }
        } else {
            DeviceBlocklist.blocked
        }
        tertiary = FixedHardwarePolicy(false)
    }

    // Kind 9
    constructor(value: CallbackValue) {
        kind = 9
        primary = FrameInfo()
        // getResult returns this value once populateAndGet has filled the FrameInfo.
        tertiary = value
    }

    // Kind 11
    constructor() {
        kind = 11
        // Linked maps keep insertion order, so toString lists entries in the order they were put.
        primary = LinkedHashMap<Any, Any>()
        secondary = LinkedHashMap<Any, Any>()
        tertiary = "Log"
    }

    // Kind 18
    constructor(source: EntrySource) {
        kind = 18
        // addMapping writes to the map in tertiary.
        secondary = ArrayList<Any>()
        tertiary = HashMap<Any, Any>()
        primary = source
    }

    // Kind 19
    constructor(type: Class<*>, collection: Collection<*>) {
        kind = 19
        // tertiary starts as an empty frame stack. While it stays empty, addItem writes straight
        // into the collection in secondary.
        tertiary = ArrayList<Any>()
        primary = type
        secondary = collection
    }

    // Kind 20
    constructor(type: Class<*>, map: Map<*, *>) {
        kind = 20
        // Same layout as kind 19, with a map as the root that putValue writes to.
        tertiary = ArrayList<Any>()
        primary = type
        secondary = map
    }

    // Kind 25
    constructor(name: String, factory: PoolFactory, resetter: PoolResetter) {
        kind = 25
        tertiary = name
        // acquire calls the factory in primary when the pool hands out nothing.
        primary = factory
        secondary = resetter
    }

    // Kind 27
    constructor(ops: StringOps) : this(27, 0)

    // Kind 28
    constructor(tag: GcmBuilderTag) : this(28, 0)

    // Kind 29
    constructor(tag: GcmSivBuilderTag) : this(29, 0)

    // Kind 12
    constructor(pool: ArrayBufferPool, stream: InputStream, parsers: List<*>) {
        kind = 12
        // Checks each argument before storing it. The kind 12 layout is the rewinder in primary,
        // the pool in secondary and the parsers in tertiary.
        Guard.checkNotNull(pool)
        secondary = pool
        Guard.checkNotNull(parsers)
        tertiary = parsers
        primary = com.bumptech.glide.load.data.O8u3007oO8u300788(stream, pool)
    }

    // Kind 13
    constructor(descriptor: ParcelFileDescriptor, parsers: List<*>, pool: ArrayBufferPool) {
        // The kind 13 layout differs: pool in primary, parsers in secondary, rewinder in tertiary.
        // decodeBitmap and getImageType pick their slots by kind to match.
        kind = 13
        Guard.checkNotNull(pool)
        primary = pool
        Guard.checkNotNull(parsers)
        secondary = parsers
        tertiary = com.bumptech.glide.load.data.O8u3007oO8u300788(descriptor)
    }

    // Kind 6
    constructor(store: ModelStore, factory: ModelFactory) : this(store, factory, 0)

    // Kind 6
    constructor(store: ModelStore, factory: ModelFactory, ignored: Int) : this(store, factory, EmptyExtras.INSTANCE)

    // Kind 6
    constructor(store: ModelStore, factory: ModelFactory, extras: ExtrasBundle) {
        // Every kind 6 constructor ends here, putting the store in primary, the factory in
        // secondary and the extras in tertiary, which are the slots obtainViewModel reads.
        kind = 6
        primary = store
        secondary = factory
        tertiary = extras
    }

    // Kind 6
    constructor(owner: ModelStoreOwner, factory: OwnerModelFactory) : this(owner.getViewModelStore(), factory, OwnerExtras.defaultExtras(owner))

    // Kind 6
    constructor(owner: ModelStoreOwner) : this(owner.getViewModelStore(), if (owner is DefaultFactoryOwner) owner.getDefaultViewModelProviderFactory() else InstanceFactories.newInstanceFactory(), OwnerExtras.defaultExtras(owner))

    // Functions
    override fun getPlaceholder(): Any? = null

    /**
     * Open so a subclass can compute a value from the filled frame. By default it ignores the
     * frame and returns tertiary.
     */
    open fun getResult(frameInfo: FrameInfo): Any? = tertiary

    fun setPriority(priority: DeliveryPriority?) {
        // Null is rejected here at once. buildTransportContext separately reports a priority that
        // was never set.
        if (priority == null) throw NullPointerException("Null priority")
        secondary = priority
    }

    fun setBackendName(name: String?) {
        if (name == null) throw NullPointerException("Null backendName")
        tertiary = name
    }

    override fun getUri(): Uri? = primary as Uri?

    override fun getFallbackUri(): Uri? = tertiary as Uri?

    override fun getDescription(): ClipDescription? = secondary as ClipDescription?

    fun getLabel(): String? = tertiary as String?

    fun addItem(item: Any?) {
        // The top frame on the tertiary stack takes the item, and the root collection in secondary
        // receives items only while no frame is open. Example: with two frames open, the item goes
        // into the second.
        val list = tertiary as List<*>
        if (list.isEmpty()) {
            (secondary as MutableCollection<Any?>).add(item)
        } else {
            val lastIndex = list.size - 1
            (list[lastIndex] as ListFrame).items.add(item)
        }
    }

    fun putValue(key: Any?, value: Any?) {
        val list = tertiary as List<*>
        // Same rule as addItem: the top MapFrame gets the entry, and the root map in secondary
        // gets it only while the stack is empty. An existing key is overwritten.
        if (list.isEmpty()) {
            (secondary as MutableMap<Any?, Any?>)[key] = value
        } else {
            val lastIndex = list.size - 1
            val frame = list[lastIndex] as MapFrame
            frame.entries[key] = value
        }
    }

    fun buildAesEaxKey(): EaxKey {
        // Needs parameters in primary and key material in secondary; if either is null it throws
        // GeneralSecurityException.
        primary ?: throw GeneralSecurityException("Cannot build without parameters and/or key material")
        secondary ?: throw GeneralSecurityException("Cannot build without parameters and/or key material")
        // The key material size must equal the size the parameters declare: 16-byte parameters
        // with 32 bytes of material throw.
        if ((primary as EaxParams).keySizeBytes != (secondary as KeyMaterial).size()) {
            throw GeneralSecurityException("Key size mismatch")
        }
        val variant = (primary as EaxParams).variant
        // tertiary holds the ID requirement. Every prefixed variant needs one, and NO_PREFIX must
        // have none.
        if (variant != EaxVariant.NO_PREFIX && tertiary == null) {
            throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
        }
        if ((primary as EaxParams).variant == EaxVariant.NO_PREFIX && tertiary != null) {
            throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
        }
        // getOutputPrefix throws IllegalStateException on an unknown variant and
        // ClassCastException when tertiary is not an Int. It branches on kind, so this builder
        // needs kind 27 for its casts to match.
        getOutputPrefix()
        return EaxKey()
    }

    fun buildAesGcmKey(): GcmKey {
        primary ?: throw GeneralSecurityException("Cannot build without parameters and/or key material")
        secondary ?: throw GeneralSecurityException("Cannot build without parameters and/or key material")
        if ((primary as GcmParams).keySizeBytes != (secondary as KeyMaterial).size()) {
            throw GeneralSecurityException("Key size mismatch")
        }
        val variant = (primary as GcmParams).variant
        if (variant != GcmVariant.NO_PREFIX && tertiary == null) {
            throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
        }
        if ((primary as GcmParams).variant == GcmVariant.NO_PREFIX && tertiary != null) {
            throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
        }
        // Needs kind 28, since getOutputPrefix chooses its cast by kind.
        getOutputPrefix()
        return GcmKey()
    }

    fun buildAesGcmSivKey(): GcmSivKey {
        primary ?: throw GeneralSecurityException("Cannot build without parameters and/or key material")
        secondary ?: throw GeneralSecurityException("Cannot build without parameters and/or key material")
        if ((primary as GcmSivParams).keySizeBytes != (secondary as KeyMaterial).size()) {
            throw GeneralSecurityException("Key size mismatch")
        }
        val variant = (primary as GcmSivParams).variant
        if (variant != GcmSivVariant.NO_PREFIX && tertiary == null) {
            throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
        }
        if ((primary as GcmSivParams).variant == GcmSivVariant.NO_PREFIX && tertiary != null) {
            throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
        }
        // Any kind other than 27 and 28 reaches the GCM-SIV branch of getOutputPrefix.
        getOutputPrefix()
        return GcmSivKey()
    }

    fun getOutputPrefix(): ByteSequence {
        // The prefix is empty for NO_PREFIX. Otherwise it is five bytes: a marker byte, 0 for
        // CRUNCHY and 1 for TINK, followed by the ID from tertiary as a big-endian int. Example:
        // TINK with ID 5 gives 01 00 00 00 05.
        return when (kind) {
            27 -> {
                val variant = (primary as EaxParams).variant
                if (variant == EaxVariant.NO_PREFIX) {
                    ByteSequence.copyFrom(byteArrayOf())
                } else if (variant == EaxVariant.CRUNCHY) {
                    ByteSequence.copyFrom(ByteBuffer.allocate(5).put(0.toByte()).putInt(tertiary as Int).array())
                } else if (variant == EaxVariant.TINK) {
                    ByteSequence.copyFrom(ByteBuffer.allocate(5).put(1.toByte()).putInt(tertiary as Int).array())
                } else {
                    throw IllegalStateException("Unknown AesEaxParameters.Variant: ${(primary as EaxParams).variant}")
                }
            }
            28 -> {
                val variant = (primary as GcmParams).variant
                if (variant == GcmVariant.NO_PREFIX) {
                    ByteSequence.copyFrom(byteArrayOf())
                } else if (variant == GcmVariant.CRUNCHY) {
                    ByteSequence.copyFrom(ByteBuffer.allocate(5).put(0.toByte()).putInt(tertiary as Int).array())
                } else if (variant == GcmVariant.TINK) {
                    ByteSequence.copyFrom(ByteBuffer.allocate(5).put(1.toByte()).putInt(tertiary as Int).array())
                } else {
                    throw IllegalStateException("Unknown AesGcmParameters.Variant: ${(primary as GcmParams).variant}")
                }
            }
            else -> {
                val variant = (primary as GcmSivParams).variant
                if (variant == GcmSivVariant.NO_PREFIX) {
                    ByteSequence.copyFrom(byteArrayOf())
                } else if (variant == GcmSivVariant.CRUNCHY) {
                    ByteSequence.copyFrom(ByteBuffer.allocate(5).put(0.toByte()).putInt(tertiary as Int).array())
                } else if (variant == GcmSivVariant.TINK) {
                    ByteSequence.copyFrom(ByteBuffer.allocate(5).put(1.toByte()).putInt(tertiary as Int).array())
                } else {
                    throw IllegalStateException("Unknown AesGcmSivParameters.Variant: ${(primary as GcmSivParams).variant}")
                }
            }
        }
    }

    fun buildTransportContext(): DeliveryContext {
        // Collects every missing name before throwing, so with both unset the message is "Missing
        // required properties: backendName priority". primary may stay null.
        var missing = ""
        if (tertiary == null) missing += " backendName"
        if (secondary == null) missing += " priority"
        if (missing.isNotEmpty()) throw IllegalStateException("Missing required properties:$missing")
        return DeliveryContext(tertiary as String, primary as ByteArray?, secondary as DeliveryPriority)
    }

    fun buildConfig(): ScheduleConfigValue {
        var missing = ""
        if (primary == null) missing += " delta"
        if (secondary == null) missing += " maxAllowedDelay"
        // Same check for delta, maxAllowedDelay and flags. All three must be set and castable to
        // Long, Long and Set.
        if (tertiary == null) missing = StringOps.concat(missing, " flags")
        if (missing.isNotEmpty()) throw IllegalStateException("Missing required properties:$missing")
        return ScheduleConfigValue(primary as Long, secondary as Long, tertiary as Set<*>)
    }

    override fun recycle(item: Any?): Boolean {
        // Marks the item released before handing it back, and acquire clears the flag when the
        // item is handed out again.
        if (item is PooledItem) {
            item.stateVerifier().released = true
        }
        // Any resetter kind other than 3 clears the item as a list, so items of such pools must be
        // MutableLists.
        when ((secondary as PoolResetter).kind) {
            // Kind 3 leaves the item untouched
            3 -> { }
            else -> (item as MutableList<*>).clear()
        }
        return (tertiary as ObjectPool).recycle(item)
    }

    override fun acquire(): Any? {
        // Takes an item from the pool in tertiary and creates one with the factory in primary only
        // when the pool returns null. Creation is logged at verbose level, 2, when the tag allows
        // it.
        val item = (tertiary as ObjectPool).acquire() ?: (primary as ItemFactory).create().also {
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new ${it.javaClass}")
            }
        }
        if (item is PooledItem) {
            item.stateVerifier().released = false
        }
        return item
    }

    fun populateAndGet(
        startFrame: Float,
        endFrame: Float,
        startValue: Any?,
        endValue: Any?,
        linearProgress: Float,
        interpolatedProgress: Float,
        overallProgress: Float
    ): Any? {
        // Overwrites the single FrameInfo in primary on every call, so a frame kept from an
        // earlier call changes under its holder.
        val frameInfo = primary as FrameInfo
        frameInfo.startFrame = startFrame
        frameInfo.endFrame = endFrame
        frameInfo.startValue = startValue
        frameInfo.endValue = endValue
        frameInfo.linearProgress = linearProgress
        frameInfo.interpolatedProgress = interpolatedProgress
        frameInfo.overallProgress = overallProgress
        return getResult(frameInfo)
    }

    fun dumpMap(): String {
        val sb = StringBuilder()
        // Each entry becomes "key: value" on its own line, and a null key or value prints as
        // "null".
        val map = secondary as Map<String?, String?>
        for (entry in map.entries) {
            sb.append(entry.key).append(": ").append(entry.value).append("\n")
        }
        return sb.toString()
    }

    fun getLocationIfEnabled(s: String): Location? {
        try {
            // A disabled provider gives null without asking for a location. Any exception, such as
            // a missing permission, is logged and also gives null.
            if ((secondary as LocationManager).isProviderEnabled(s)) {
                return (secondary as LocationManager).getLastKnownLocation(s)
            }
        } catch (e: Exception) {
            Log.d("TwilightManager", "Failed to get last known location", e)
        }
        return null
    }

    @Suppress("DEPRECATION")
    override fun toString(): String {
        return when (kind) {
            // Kind 3 prints the nine strength values of primary, each followed by a space, then
            // primary itself. Kinds other than 3 and 11 use the default toString.
            3 -> {
                val variable = primary as SolverVar?
                var s = "[ "
                if (variable != null) {
                    for (i in 0 until 9) {
                        s = StringBuilders.of(s).append((primary as SolverVar).strengthVector[i]).append(" ").toString()
                    }
                }
                StringOps.builderOf(s, "] ").append(primary as SolverVar?).toString()
            }
            // Kind 11 builds a log block: a head line naming tertiary, the primary map's entries,
            // device and app version lines, the secondary map through dumpMap, and the head line
            // again.
            11 -> {
                val builder = StringBuilder()
                val head = "************* " + (tertiary as String?) + " Head ****************\n"
                builder.append(head)
                for (entry in (primary as LinkedHashMap<*, *>).entries) {
                    builder.append(entry.key as String?)
                    builder.append(": ")
                    builder.append(entry.value as String?)
                    builder.append("\n")
                }
                val builder2 = builder.append("Rom Info           : ").append(RomInfo.describe())
                    .append("\nDevice Manufacturer: ").append(Build.MANUFACTURER)
                    .append("\nDevice Model       : ").append(Build.MODEL).append("\nAndroid Version    : ")
                    .append(Build.VERSION.RELEASE).append("\nAndroid SDK        : ")
                    .append(Build.VERSION.SDK_INT).append("\nApp VersionName    : ")
                val packageName = AppBridge.getApp().packageName
                // A blank package name or a NameNotFoundException gives an empty version name, and
                // the version code below falls back to -1 in the same cases.
                val versionName: String? = if (!AppBridge.isSpace(packageName)) {
                    try {
                        val packageInfo: PackageInfo? = AppBridge.getApp().packageManager.getPackageInfo(packageName, 0)
                        if (packageInfo != null) packageInfo.versionName else ""
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        ""
                    }
                } else {
                    ""
                }
                val builder3 = builder2.append(versionName).append("\nApp VersionCode    : ")
                val packageName1 = AppBridge.getApp().packageName
                val versionCode: Int = if (!AppBridge.isSpace(packageName1)) {
                    try {
                        val packageInfo: PackageInfo? = AppBridge.getApp().packageManager.getPackageInfo(packageName1, 0)
                        // versionCode is deprecated, which is why toString carries the
                        // suppression.
                        if (packageInfo != null) packageInfo.versionCode else -1
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        -1
                    }
                } else {
                    -1
                }
                builder3.append(versionCode).append("\n").append(dumpMap()).append(head).append("\n").toString()
            }
            else -> super.toString()
        }
    }

    override fun transform(resource: HeldResource, options: LoadOptions): HeldResource? {
        val drawable = resource.get() as Drawable
        // A bitmap drawable is wrapped with the bitmap pool from primary and passed to the
        // converter in secondary. An animated GIF goes unchanged to the converter in tertiary, and
        // any other drawable gives null.
        return if (drawable is BitmapDrawable) {
            val pool = primary as BitmapRecycler
            val transform = (secondary as ResourceConverter).transform(BitmapHolder.obtain(drawable.bitmap, pool), options)
            transform
        } else if (drawable is AnimatedGifDrawable) {
            (tertiary as ResourceConverter).transform(resource, options)
        } else {
            null
        }
    }

    fun sanitizeRequest(options: DecodeOptions): DecodeOptions {
        var config = options.config
        var networkPolicy = options.networkCachePolicy
        var shouldConvert = false
        // A hardware config falls back to ARGB_8888 when the policy in tertiary does not allow it
        // on a worker thread.
        val needToConvert = BitmapConfigs.isHardware(config) && !(tertiary as HardwareBitmapPolicy).allowOnWorkerThread()
        if (needToConvert) {
            config = Bitmap.Config.ARGB_8888
            shouldConvert = true
        }

        if (options.networkCachePolicy.readEnabled) {
            val monitor = secondary as SystemMonitor
            // Reads online under the monitor's lock, after registerIfNeeded has run.
            val enabled = synchronized(monitor) {
                monitor.registerIfNeeded()
                monitor.online
            }
            if (!enabled) {
                networkPolicy = CachingPolicy.DISABLED
                shouldConvert = true
            }
        }

        // Returns the same options object when nothing changed. Otherwise it returns a copy in
        // which only config and network policy are replaced.
        return if (shouldConvert) {
            DecodeOptions(
                options.context,
                config,
                options.colorSpace,
                options.size,
                options.scale,
                options.allowInexactSize,
                options.allowRgb565,
                options.premultiplied,
                options.diskCacheKey,
                options.headers,
                options.tags,
                options.parameters,
                options.memoryCachePolicy,
                options.diskCachePolicy,
                networkPolicy
            )
        } else {
            options
        }
    }

    fun createRequest(request: ImageLoadRequest, size: TargetSize): DecodeOptions {
        val strategies = request.transformations
        val config = request.bitmapConfig
        // Hardware is ruled out when transformations exist and config is not in
        // TransformConfigs.VALID. Otherwise a hardware config must pass canUseHardwareBitmap and
        // the policy's main-thread check, and any other config is kept.
        val hardwareSupported = if (strategies.isEmpty() || ArrayLookup.contains(TransformConfigs.VALID, config)) {
            if (BitmapConfigs.isHardware(config)) {
                canUseHardwareBitmap(request, config) && (tertiary as HardwareBitmapPolicy).allowOnMainThread(size)
            } else {
                true
            }
        } else {
            false
        }

        val finalConfig = if (hardwareSupported) config else Bitmap.Config.ARGB_8888
        // An unset width or height forces ScaleMode.FIT, whatever scale the request asked for.
        val scale = if (size.width == UnsetDimension.INSTANCE || size.height == UnsetDimension.INSTANCE) {
            ScaleMode.FIT
        } else {
            request.scale
        }

        // RGB_565 is allowed only when the request allows it, there are no transformations and the
        // final config is not ALPHA_8.
        return DecodeOptions(
            request.context,
            finalConfig,
            request.colorSpace,
            size,
            scale,
            RequestUtils.allowInexactSize(request),
            request.allowRgb565 && strategies.isEmpty() && finalConfig != Bitmap.Config.ALPHA_8,
            request.premultiplied,
            request.diskCacheKey,
            request.headers,
            request.tags,
            request.parameters,
            request.memoryCachePolicy,
            request.diskCachePolicy,
            request.networkCachePolicy
        )
    }

    override fun reset() { }

    fun measureWidget(container: WidgetContainer, pass: Int, width: Int, height: Int) {
        // Min sizes are cleared while width and height are set and then restored, with negatives
        // stored as 0: a minWidth of -5 comes back as 0.
        val minWidth = container.minWidth
        val minHeight = container.minHeight
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)
        if (minWidth < 0) {
            container.minWidth = 0
        } else {
            container.minWidth = minWidth
        }
        if (minHeight < 0) {
            container.minHeight = 0
        } else {
            container.minHeight = minHeight
        }
        // The container in tertiary, not the argument, takes the pass number and runs layout.
        val layout = tertiary as WidgetContainer
        layout.pass = pass
        layout.layout()
    }

    fun measureConstraintWidget(strategy: Int, widget: LayoutWidget, measurer: Measurer): Boolean {
        val measure = secondary as WidgetMeasure
        // Fills the single reusable WidgetMeasure in secondary from the widget; index 0 is
        // horizontal and index 1 vertical.
        val behaviors = widget.dimensionBehaviors
        measure.horizontalBehavior = behaviors[0]
        measure.verticalBehavior = behaviors[1]
        measure.horizontalDimension = widget.getWidth()
        measure.verticalDimension = widget.getHeight()
        measure.needsSolverPass = false
        measure.measureStrategy = strategy

        val matchWidth = measure.horizontalBehavior == DimensionBehavior.MATCH_CONSTRAINT
        val matchHeight = measure.verticalBehavior == DimensionBehavior.MATCH_CONSTRAINT
        val useRatioWidth = matchWidth && widget.dimensionRatio > 0.0f
        val useRatioHeight = matchHeight && widget.dimensionRatio > 0.0f
        val matchDefaults = widget.resolvedMatchDefaults
        // A match-constraint side with a positive ratio and a resolved match default of 4 is
        // handed to the measurer as FIXED.
        if (useRatioWidth && matchDefaults[0] == 4) {
            measure.horizontalBehavior = DimensionBehavior.FIXED
        }
        if (useRatioHeight && matchDefaults[1] == 4) {
            measure.verticalBehavior = DimensionBehavior.FIXED
        }
        measurer.measure(widget, measure)
        widget.setWidth(measure.measuredWidth)
        widget.setHeight(measure.measuredHeight)
        val spec = secondary as WidgetMeasure
        widget.hasBaseline = spec.measuredHasBaseline
        widget.baselineDistance = spec.measuredBaseline
        // The last assignment decides hasBaseline: a baseline of 0 or less counts as none.
        widget.hasBaseline = spec.measuredBaseline > 0
        val result = secondary as WidgetMeasure
        // Resets the strategy on the shared measure to 0, then returns whether the measurer asked
        // for a solver pass.
        result.measureStrategy = 0
        return result.needsSolverPass
    }

    fun createLinearSystem(container: WidgetContainer) {
        (primary as MutableList<*>).clear()
        // Rebuilds the list in primary from scratch, keeping only children with a MATCH_CONSTRAINT
        // side. The graph is then flagged for rebuild.
        val array = container.children
        for (i in 0 until array.size) {
            val widget = array[i] as LayoutWidget
            val orientation = widget.dimensionBehaviors
            if (orientation[0] == DimensionBehavior.MATCH_CONSTRAINT || orientation[1] == DimensionBehavior.MATCH_CONSTRAINT) {
                (primary as MutableList<Any?>).add(widget)
            }
        }
        container.measureGraph.needsRebuild = true
    }

    fun getOrCreateViewModel(modelClass: Class<*>): Model {
        // Local and anonymous classes have no canonical name, so they cannot form a key. Example
        // key: "androidx.lifecycle.ViewModelProvider.DefaultKey:a.b.Foo".
        val canonicalName = modelClass.canonicalName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return obtainViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName")
    }

    fun obtainViewModel(modelClass: Class<*>, key: String): Model {
        val store = primary as ModelStore
        // A stored model of the requested class is returned as is. When the factory is a
        // SavedStateModelFactory with a registry, the model is first attached to saved state.
        val vm = store.models[key] as Model?
        if (modelClass.isInstance(vm)) {
            val factory = secondary as ModelFactory
            val savedStateFactory = if (factory is SavedStateModelFactory) factory else null
            if (savedStateFactory != null) {
                vm!!
                val registry = savedStateFactory.registry
                if (registry != null) {
                    val lifecycle = savedStateFactory.lifecycle
                    DimensionSpec.attachHandleIfNeeded(vm, lifecycle!!, registry)
                }
            }
            return vm as Model
        }
        // Copies the extras in tertiary and adds the key, so the factory can see which key it is
        // building for.
        val extras = MutableExtras(tertiary as ExtrasBundle)
        extras.extraMap[ExtraKeys.VIEW_MODEL_KEY] = key
        // A factory lacking the extras overload throws AbstractMethodError, and the one-argument
        // create is used instead.
        val newVm = try {
            (secondary as ModelFactory).create(modelClass, extras)
        } catch (th: AbstractMethodError) {
            (secondary as ModelFactory).create(modelClass)
        }
        val store2 = primary as ModelStore
        // Whatever was stored under the key, being null or of another class, is replaced, and a
        // non-null old model gets onCleared.
        val oldVm = store2.models.put(key, newVm) as Model?
        if (oldVm != null) {
            oldVm.onCleared()
        }
        return newVm
    }

    fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        return when (kind) {
            12 -> {
                // decodeBitmap and getImageType both read this one stream, so each resets it
                // before reading.
                val stream = (primary as com.bumptech.glide.load.data.O8u3007oO8u300788).`〇Ooo` as BufferedImageStream
                stream.reset()
                BitmapFactory.decodeStream(stream, null, options)
            }
            else -> {
                // Kind 13 decodes from the file descriptor that the rewinder in tertiary returns.
                val pfd = (tertiary as com.bumptech.glide.load.data.O8u3007oO8u300788).`〇O8`()
                BitmapFactory.decodeFileDescriptor(pfd.fileDescriptor, null, options)
            }
        }
    }

    fun getImageType(): ImageHeaderParser.ImageType {
        return when (kind) {
            12 -> {
                val parsers = tertiary as List<*>
                val stream = (primary as com.bumptech.glide.load.data.O8u3007oO8u300788).`〇Ooo` as BufferedImageStream
                stream.reset()
                HeaderParsing.typeOf(secondary as ArrayBufferPool, stream, parsers)
            }
            else -> {
                val parsers = secondary as List<*>
                val rewinder = tertiary as com.bumptech.glide.load.data.O8u3007oO8u300788
                val pool = primary as ArrayBufferPool
                // Kind 13 sniffs the type through a reader built from the rewinder and the pool.
                HeaderParsing.typeFromReader(parsers, FileDescriptorTypeReader(rewinder, pool))
            }
        }
    }

    fun addMapping(s: String, integer: Int?) {
        // The first value is stored bare, a second turns it into a LinkedList, and later ones
        // append: for "a" this gives 1, then [1, 2], then [1, 2, 3]. A stored null counts as
        // absent and is overwritten.
        val map = tertiary as MutableMap<String, Any?>
        val value = map[s]
        if (value == null) {
            map[s] = integer
        } else if (value is MutableList<*>) {
            (value as MutableList<Any?>).add(integer)
        } else {
            val linkedList = LinkedList<Any?>()
            linkedList.add(value)
            linkedList.add(integer)
            map[s] = linkedList
        }
    }

    companion object {
        @JvmStatic
        fun buildErrorResult(request: ImageLoadRequest, e: Throwable): ErrorOutcome {
            // A NullRequestDataError tries the fallback drawable first and the error drawable when
            // that gives null. Any other error uses the error drawable only.
            val drawable: Drawable? = when (e) {
                is NullRequestDataError -> {
                    val fallback = request.defaults.fallback
                    RequestUtils.getDrawable(request, request.fallbackDrawable, request.fallbackResId, fallback)
                        ?: RequestUtils.getDrawable(request, request.errorDrawable, request.errorResId, request.defaults.error)
                }
                else -> RequestUtils.getDrawable(request, request.errorDrawable, request.errorResId, request.defaults.error)
            }
            return ErrorOutcome(drawable, request, e)
        }

        @JvmStatic
        fun canUseHardwareBitmap(request: ImageLoadRequest, config: Bitmap.Config?): Boolean {
            // Non-hardware configs always pass. A hardware config needs allowHardware and, for a
            // view target, a view that is detached or hardware-accelerated.
            if (!BitmapConfigs.isHardware(config)) return true
            if (!request.allowHardware) return false
            if (request.target is ViewLoadTarget) {
                val target = request.target as ViewLoadTarget
                val view = target.view
                if (view.isAttachedToWindow && !view.isHardwareAccelerated) {
                    return false
                }
            }
            return true
        }
    }
}
