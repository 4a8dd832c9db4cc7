package com.zendetor.support;

/**
 * Lifecycle hooks invoked for start, stop and destroy events.
 */
public interface LoadCallback {
  void onStart();

  void onStop();

  void onDestroy();
}
