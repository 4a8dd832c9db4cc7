/*
 * Probes class availability via Class.forName; only ClassNotFoundException maps to false.
 */
package com.zendetor.base.utils

object ClassUtil {
    fun isClassExists(className: String): Boolean {
        return try {
            Class.forName(className)
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }
}
