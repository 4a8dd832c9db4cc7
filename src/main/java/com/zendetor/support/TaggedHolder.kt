package com.zendetor.support

import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation
import com.airbnb.lottie.model.content.Mask
import java.lang.ref.ReferenceQueue
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

/**
 * The meaning of primary, secondary and tertiary is fixed by the constructor through kind. Each
 * method casts the slots for one kind, so calling it on a holder of another kind throws
 * ClassCastException.
 * (The kinds that need a library's internals under invented names stand in LibraryTaggedHolder.kt,
 * out of the build.)
 */
open class TaggedHolder {

    @JvmField
    var kind: Int = 0
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Kind 16 gets a lock object, a concurrent map and a reference queue. Kinds 23, 24 and 26
        // leave all slots null. (Every other kind gets a fresh FrameInfo in primary in
        // LibraryTaggedHolder.kt.)
        when (kind) {
            16 -> {
                primary = Any()
                secondary = ConcurrentHashMap<Any, Any>()
                tertiary = ReferenceQueue<Any>()
            }
            23, 24, 26 -> { }
        }
    }

    /**
     * All slots start null and are filled later. The key builders (27 to 29, in
     * LibraryTaggedHolder) need primary, secondary and, for prefixed variants, tertiary.
     */
    constructor(kind: Int, ignored: Int) {
        this.kind = kind
        primary = null
        secondary = null
        tertiary = null
    }

    /**
     * The first argument after kind goes to tertiary. The constructor below takes the same slots
     * in the other order, so swapping them changes which slot gets which value.
     */
    constructor(kind: Int, third: Any?, first: Any?, second: Any?) {
        this.kind = kind
        tertiary = third
        primary = first
        secondary = second
    }

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        primary = first
        secondary = second
        tertiary = third
    }

    // Kind 8
    constructor(masks: List<*>) {
        kind = 8
        tertiary = masks
        primary = ArrayList<Any>(masks.size)
        secondary = ArrayList<Any>(masks.size)
        // primary[i] and secondary[i] are the path and opacity animations for masks[i], so all
        // three lists stay index-aligned.
        for (i in 0 until masks.size) {
            (primary as MutableList<Any>).add(ShapeKeyframeAnimation((masks[i] as Mask).maskPath.keyframes))
            val opacity = (masks[i] as Mask).opacity
            (secondary as MutableList<Any>).add(opacity.createAnimation())
        }
    }

    // Kind 22
    constructor(type: Class<*>) : this(null as TaggedHolder?, type)

    // Kind 22
    constructor(parent: TaggedHolder?, type: Class<*>) {
        // secondary links to the enclosing holder, or is null at the root.
        kind = 22
        secondary = parent
        primary = type
    }

    // Kind 26
    constructor(marker: Any?) : this(26)

    override fun toString(): String {
        return when (kind) {
            22 -> {
                val builder = StringBuilder("[ClassStack (self-refs: ")
                // The self-ref count is 0 when no list has been set.
                val list = tertiary as ArrayList<*>?
                builder.append(if (list == null) "0" else list.size.toString())
                builder.append(')')
                // Walks the parent chain from this holder up to the root, printing each class
                // name.
                var holder: TaggedHolder? = this
                while (holder != null) {
                    builder.append(' ')
                    builder.append((holder.primary as Class<*>).name)
                    holder = holder.secondary as TaggedHolder?
                }
                builder.append(']').toString()
            }
            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        var shared: TaggedHolder? = null
    }
}
