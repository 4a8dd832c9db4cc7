/*
 * Holds login page display settings; imagePath is typed Any, so callers may pass any object.
 */
package com.zendetor.base.model

import androidx.annotation.Keep

@Keep
data class LoginPageConfig(
    val imagePath: Any,
    val projectName: String,
    val description: String
)
