/*
 * Biometric prompt callback that reaches its PromptState only through a weak reference, so the
 * callback does not keep the state alive. Every callback returns early unless the state still
 * exists and its prompt is showing. Results and failures are posted into LiveValue holders that
 * are created on first use.
 */
package com.zendetor.support;

import java.lang.ref.WeakReference;

public final class WeakHostListener extends AuthCallbackBase {
   public final WeakReference ref;

   public WeakHostListener(PromptState state) {
      this.ref = new WeakReference<>(state);
   }

   @Override
   public final void onError(int errorCode, CharSequence message) {
      // Errors are also dropped while a credential confirmation is in progress.
      if(this.ref.get() != null && !((PromptState)this.ref.get()).confirmingCredential && ((PromptState)this.ref.get()).promptShowing) {
         ((PromptState)this.ref.get()).setError(new AuthError(errorCode, message));
      }

   }

   @Override
   public final void onSuccess(AuthResult result) {
      if(this.ref.get() != null && ((PromptState)this.ref.get()).promptShowing) {
         AuthResult finalResult = result;
         int resultType;
         // A result type of -1 is resolved from the allowed authenticators. If any bit in 32767 is
         // set and credentials are not allowed, the type becomes 2; otherwise it stays -1. For
         // example, allowed value 15 with credentials disallowed gives 2.
         if(result.resultType == -1) {
            resultType = ((PromptState)this.ref.get()).getAllowedAuthenticators();

            boolean biometricAllowed;
            if((resultType & 32767) != 0) {
               biometricAllowed = true;
            } else {
               biometricAllowed = false;
            }

            if(biometricAllowed && !AuthenticatorFlags.isCredentialAllowed(resultType)) {
               resultType = 2;
            } else {
               resultType = -1;
            }

            finalResult = new AuthResult(result.cryptoHandle, resultType);
         }

         PromptState state = (PromptState)this.ref.get();
         // The holder is created lazily, so the first result also allocates it.
         if(state.resultData == null) {
            state.resultData = new LiveValue();
         }

         PromptState.updateValue(state.resultData, finalResult);
      }

   }

   @Override
   public final void onFailure() {
      if(this.ref.get() != null && ((PromptState)this.ref.get()).promptShowing) {
         PromptState state = (PromptState)this.ref.get();
         // Failures reuse one holder and post TRUE on each call.
         if(state.failureData == null) {
            state.failureData = new LiveValue();
         }

         PromptState.updateValue(state.failureData, Boolean.TRUE);
      }

   }
}
