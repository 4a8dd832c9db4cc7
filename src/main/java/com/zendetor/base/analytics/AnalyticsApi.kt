/*
 * Retrofit endpoints for posting analytics: active reports a login or action event and records
 * reports a page event. Both suspend and return a BooleanResult.
 */
package com.zendetor.base.analytics

import com.zendetor.base.model.AnalyticsBody
import com.zendetor.base.model.AnalyticsRecordsBody
import com.zendetor.base.model.BooleanResult
import retrofit2.http.Body
import retrofit2.http.POST

interface AnalyticsApi {
    @POST("/active")
    suspend fun active(@Body body: AnalyticsBody): BooleanResult

    @POST("/records")
    suspend fun records(@Body body: AnalyticsRecordsBody): BooleanResult

}
