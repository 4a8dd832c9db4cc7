/*
 * Task completion listener that hands its stored Intent to the owning IntentProcessor when the
 * task finishes.
 */
package com.zendetor.support;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class IntentCompleteListener implements OnCompleteListener {
  @Override
  public final void onComplete(Task task) {
    // The task is never inspected, so this runs alike on success, failure or cancellation.
    owner.process(intent);
  }

  public IntentCompleteListener(IntentProcessor owner, Intent intent) {
    super();
    this.owner = owner;
    this.intent = intent;
  }

  public final IntentProcessor owner;
  public final Intent intent;
}
