/*
 * Coroutine body that reports a service failure through a WebServiceCallback. invoke first uses
 * create to copy the captured callback, message and code into a fresh instance bound to the given
 * completion, then runs invokeSuspend on that copy. invokeSuspend checks the incoming result, then
 * builds one ErrorInfo from the message and code and passes it to callback.failure before
 * returning EmptyResult.INSTANCE.
 */
package com.zendetor.support;

import com.zendetor.base.data.ErrorInfo;
import com.zendetor.base.data.WebServiceCallback;

import kotlinx.coroutines.CoroutineScope;

public final class ServiceFailureContinuation extends SuspendBlock implements CoroutineAction {
  public final String $errorMessage;
  public final WebServiceCallback $callback;
  public final int $code;

  public ServiceFailureContinuation(final WebServiceCallback $callback, final String $errorMessage, final int $code, final Continuation2 $completion) {
    super(2, $completion);
    this.$errorMessage = $errorMessage;
    this.$callback = $callback;
    this.$code = $code;
  }

  /**
   * The value argument is ignored; only the captured fields and the new completion reach the copy.
   */
  public final Continuation2 create(final Object value, final Continuation2 completion) {
    return new ServiceFailureContinuation(this.$callback, this.$errorMessage, this.$code, completion);
  }

  @Override
  public final Object invoke(final Object scope, final Object completion) {
    return ((ServiceFailureContinuation) this.create((CoroutineScope) scope, (Continuation2) completion)).invokeSuspend(EmptyResult.INSTANCE);
  }

  public final Object invokeSuspend(final Object $result) {
    final Object suspended = SuspendState.COROUTINE_SUSPENDED;
    // Runs before the callback, so callback.failure is reached only if this check returns
    // normally.
    ResultChecks.throwOnFailure($result);
    final ErrorInfo errorInfo = new ErrorInfo($errorMessage, $code);
    $callback.failure(errorInfo);

    return EmptyResult.INSTANCE;
  }
}
