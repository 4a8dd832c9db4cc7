/*
 * Maps one input object to a result chosen by kind: a view becomes a ViewGroup holder, a statement
 * is executed, state and event entries are tested or unwrapped, a Class becomes a type reference,
 * handle, descriptor or fresh cache, and types and members are rendered as text. invoke is the
 * single entry point. It casts the input to what its branch expects and hands shared work to
 * adaptClass, matchesWhere or describeType, which branch on kind again. The companion holds one
 * shared instance per kind, so callers choose a behaviour by choosing an instance.
 */
package com.zendetor.support

import android.view.View
import android.view.ViewGroup
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

/**
 * Kind 0, kind 7 and kinds 8 to 29 of SelectorMapper (whose kinds 1 to 6, Room's SQLite accessors,
 * are built): core-ktx's child-view lambda, SQLDelight's statement execute, the WalletConnect event
 * stack's state and event selectors and kotlin-reflect's type and signature renderers, through
 * types no file declares. Out of the build.
 */
// kind selects which mapping invoke() performs
class LibrarySelectorMapper(val kind: Int) : BaseMapper(1), LoadRequest {

    /**
     * Every branch casts input unchecked, so an input of the wrong type throws ClassCastException.
     * Kind 0 is the one branch that turns a mismatched input, a View that is not a ViewGroup, into
     * null.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                // The View cast comes first. A non-View input throws, while a plain View such as a
                // TextView yields null.
                val view: ViewGroup = (input as View) as? ViewGroup ?: return null
                return ViewGroupHolder(view, 0)
            }
            7 -> return (input as Executable).execute()
            // Kinds 8 and 9 make the same call. matchesWhere reads kind again to choose between an
            // equality test and a type test.
            8 -> return matchesWhere(input as StateEntry)
            9 -> return matchesWhere(input as StateEntry)
            10 -> {
                val builder = input as StateBuilder
                val callback = StateCallback(builder, 3)
                // Registers a callback wrapping this same builder for events matched by
                // StateEvent's class. The branch returns Unit, not the builder.
                builder.on(ClassMatcher(StateEvent::class.java), callback)
                return Unit
            }
            11 -> return (input as EventEntry).value is TargetEvent
            12 -> return (input as BaseSignal) is SpecialSignal
            13 -> return (input as Message) is DataMessage
            // Throws ClassCastException when the message is not a DataMessage; kind 13 is the
            // matching test.
            14 -> return (input as Message as DataMessage).payload
            15 -> return (input as StateEntry).value
            16 -> return (input as ValueWrapper).value
            17 -> return (input as EventEntry).value
            // Casts every element, so a single non-TimedValue element throws. The result is a new
            // list of the same length.
            18 -> return (input as Array<Any?>).map { it as TimedValue<*> }
            19 -> return adaptClass(input as Class<*>)
            20 -> {
                input as Class<*>
                // The cast only checks that the input is a Class. Each call returns a new empty
                // map, so no two calls share one.
                return ConcurrentHashMap<Any, Any>()
            }
            21 -> return adaptClass(input as Class<*>)
            22 -> return ClassHandle(input as Class<*>)
            23 -> return ClassDescriptor(input as Class<*>)
            24 -> return TypeNames.describe((input as Method).returnType)
            25 -> return TypeNames.describe(input as Class<*>)
            26 -> {
                val descriptor = input as MemberInfo
                return Renderer.DEFAULT.render(descriptor) + " | " + SignatureMapper.mapMember(descriptor).asText()
            }
            27 -> {
                val descriptor = input as PropertyInfo
                return Renderer.DEFAULT.render(descriptor) + " | " + SignatureMapper.mapProperty(descriptor).asSignature()
            }
            // Kind 28 and every kind not listed above, including 29, share this rendering of the
            // parameter's type.
            28 -> return describeType(input as ParameterInfo)
            else -> return describeType(input as ParameterInfo)
        }
    }

    /**
     * Kind 19 passes false as the third argument, and any other kind, here 21, passes true. The
     * same DefaultArgs instance fills both remaining slots.
     */
    fun adaptClass(clazz: Class<*>): TypeRef {
        val checkInSet = DefaultArgs.INSTANCE
        when (kind) {
            19 -> {
                return TypeFactory.create(ClassKinds.forClass(clazz), checkInSet, false, checkInSet)
            }
            else -> {
                return TypeFactory.create(ClassKinds.forClass(clazz), checkInSet, true, checkInSet)
            }
        }
    }

    fun matchesWhere(entry: StateEntry): Boolean {
        when (kind) {
            // Kind 8 compares by equals with the InitialState singleton. Kind 9, and any other
            // kind, accepts any MatchedState instance.
            8 -> return entry.value == InitialState.INSTANCE
            else -> return entry.value is MatchedState
        }
    }

    fun describeType(parameter: ParameterInfo): CharSequence {
        return TypeRenderer.renderType((parameter as TypedElement).type)
    }

    companion object {
        /**
         * There is one shared instance per kind, and kinds 28 and 29 give the same result for the
         * same input.
         */
        @JvmField val VIEW_GROUP: LibrarySelectorMapper = LibrarySelectorMapper(0)
        @JvmField val EXECUTE: LibrarySelectorMapper = LibrarySelectorMapper(7)
        @JvmField val WHERE_INITIAL: LibrarySelectorMapper = LibrarySelectorMapper(8)
        @JvmField val WHERE_MATCHED: LibrarySelectorMapper = LibrarySelectorMapper(9)
        @JvmField val STATE_SETUP: LibrarySelectorMapper = LibrarySelectorMapper(10)
        @JvmField val WHERE_TARGET_EVENT: LibrarySelectorMapper = LibrarySelectorMapper(11)
        @JvmField val IS_SPECIAL_SIGNAL: LibrarySelectorMapper = LibrarySelectorMapper(12)
        @JvmField val IS_DATA_MESSAGE: LibrarySelectorMapper = LibrarySelectorMapper(13)
        @JvmField val DATA_MESSAGE_PAYLOAD: LibrarySelectorMapper = LibrarySelectorMapper(14)
        @JvmField val STATE_ENTRY_VALUE: LibrarySelectorMapper = LibrarySelectorMapper(15)
        @JvmField val WRAPPED_VALUE: LibrarySelectorMapper = LibrarySelectorMapper(16)
        @JvmField val EVENT_ENTRY_VALUE: LibrarySelectorMapper = LibrarySelectorMapper(17)
        @JvmField val TIMED_VALUES: LibrarySelectorMapper = LibrarySelectorMapper(18)
        @JvmField val NON_NULL_TYPE: LibrarySelectorMapper = LibrarySelectorMapper(19)
        @JvmField val NEW_CACHE: LibrarySelectorMapper = LibrarySelectorMapper(20)
        @JvmField val NULLABLE_TYPE: LibrarySelectorMapper = LibrarySelectorMapper(21)
        @JvmField val CLASS_HANDLE: LibrarySelectorMapper = LibrarySelectorMapper(22)
        @JvmField val CLASS_DESCRIPTOR: LibrarySelectorMapper = LibrarySelectorMapper(23)
        @JvmField val RETURN_TYPE_NAME: LibrarySelectorMapper = LibrarySelectorMapper(24)
        @JvmField val CLASS_TYPE_NAME: LibrarySelectorMapper = LibrarySelectorMapper(25)
        @JvmField val MEMBER_SIGNATURE: LibrarySelectorMapper = LibrarySelectorMapper(26)
        @JvmField val PROPERTY_SIGNATURE: LibrarySelectorMapper = LibrarySelectorMapper(27)
        @JvmField val PARAMETER_TYPE: LibrarySelectorMapper = LibrarySelectorMapper(28)
        @JvmField val PARAMETER_TYPE_LABEL: LibrarySelectorMapper = LibrarySelectorMapper(29)
    }
}
