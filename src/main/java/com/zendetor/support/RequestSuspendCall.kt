/*
 * Unwraps a request, provider lists and callable from three Ref holders by cast, then returns
 * whatever ServiceHandle.invokeService gives for them and the other arguments.
 */
package com.zendetor.support

suspend fun RequestSuspendCall(
    service: ServiceHandle,
    source: Ref,
    target: Ref,
    options: ActionHandler,
    extra: Any?,
    sink: Ref,
    callback: ConstantsHolder
): Any? {
    val request = source.element as ServiceRequest
    val providers = target.element as ProviderLists
    val callable = sink.element as Callable2
    return ServiceHandle.invokeService(service, request, providers, options, extra, callable, callback)
}
