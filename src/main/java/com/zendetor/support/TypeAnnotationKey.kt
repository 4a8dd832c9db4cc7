/*
 * Pairs a reflected Type with its annotations as a value key. Equality and hashing compare the
 * annotation array by content, so keys built from separate arrays with equal elements match.
 */
package com.zendetor.support

import java.lang.reflect.Type

class TypeAnnotationKey(
    val type: Type,
    val annotations: Array<out Annotation?>
) {
    override fun hashCode(): Int {
        // The hash is consistent with equals: equal types plus equal annotation contents always
        // give the same hash.
        return 31 * type.hashCode() + annotations.contentHashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other?.javaClass != TypeAnnotationKey::class.java) {
            return false
        } else {
            other as TypeAnnotationKey
            if (type != other.type) {
                return false
            } else {
                return annotations.contentEquals(other.annotations)
            }
        }
    }

    override fun toString(): String {
        return "MessageAdapterKey(type=$type, annotations=${annotations.contentToString()})"
    }
}
