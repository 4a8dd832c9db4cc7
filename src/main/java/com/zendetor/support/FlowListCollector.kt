/*
 * Awaits the first row flag, then adds one mapped row per cursor step to results until advance
 * reports no further row.
 */
package com.zendetor.support

suspend fun FlowListCollector(
    deferred: QueryOutcome,
    results: MutableList<Any?>,
    transform: Query,
    source: ResultCursor
): MutableList<Any?> {
    var more = deferred.await()
    while (more) {
        results.add(transform.mapper(source))
        more = (source as ResultCursorImpl).advance().value
    }
    return results
}
