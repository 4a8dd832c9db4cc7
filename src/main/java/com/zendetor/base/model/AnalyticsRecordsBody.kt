/*
 * Body of an analytics records request, holding just its type.
 */
package com.zendetor.base.model

import androidx.annotation.Keep

@Keep
data class AnalyticsRecordsBody(val type: String)
