/*
 * Callback set carrying CallbackEvent payloads for success or failure, plus start and completion
 * notifications.
 */
package com.zendetor.support;

public interface ResultListener2 {
  void onStart();

  void onSuccess(CallbackEvent successPayload);

  void onFailure(CallbackEvent errorPayload);

  void onComplete();
}
