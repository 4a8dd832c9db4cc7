/*
 * Swaps views when a transition ends. The listener removes itself, hides the single view with GONE
 * and makes each view in the list VISIBLE. Cancel, pause and resume do nothing.
 */
package com.zendetor.support;

import android.transition.Transition;
import android.view.View;

import java.util.ArrayList;

public final class VisibilityTransitionListener implements Transition.TransitionListener {
   public final View view;
   public final ArrayList views;

   public VisibilityTransitionListener(View view, ArrayList views) {
      this.view = view;
      this.views = views;
   }

   @Override
   public final void onTransitionCancel(Transition transition) {
   }

   @Override
   public final void onTransitionEnd(Transition transition) {
      transition.removeListener((Transition.TransitionListener)this);
      this.view.setVisibility(View.GONE);
      int i = 0;
      // The size is read once, so views added to the list during the loop are not shown.
      int size = this.views.size();

      while(i < size) {
         ((View)this.views.get(i)).setVisibility(View.VISIBLE);
         ++i;
      }

   }

   @Override
   public final void onTransitionPause(Transition transition) {
   }

   @Override
   public final void onTransitionResume(Transition transition) {
   }

   @Override
   public final void onTransitionStart(Transition transition) {
      // Removing before adding leaves exactly one registration of this listener, even if start
      // fires more than once.
      transition.removeListener((Transition.TransitionListener)this);
      transition.addListener((Transition.TransitionListener)this);
   }
}
