/*
 * Declares three no-argument lifecycle callbacks: start, stop and destroy.
 */
package com.zendetor.support;

public interface LoadLifecycleListener {
  void onStart();

  void onStop();

  void onDestroy();
}
