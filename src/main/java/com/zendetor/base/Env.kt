/*
 * Deployment environments that print as lower-case names.
 */
package com.zendetor.base

import androidx.annotation.Keep

@Keep
enum class Env {
    DEV, STAGING, PRODUCTION;

    override fun toString(): String {
        // For example, STAGING prints as "staging".
        return name.lowercase()
    }
}
