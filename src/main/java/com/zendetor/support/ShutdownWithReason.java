/*
 * Represents a shutdown state that carries a reason. It behaves as a value object whose equality
 * and hash depend only on that reason.
 */
package com.zendetor.support;

public final class ShutdownWithReason extends ShutdownState {
   public final ShutdownReason shutdownReason;

   public ShutdownWithReason(ShutdownReason shutdownReason) {
      super();
      // A null reason is rejected here, so hashCode can dereference the field without a check.
      RuntimeChecks.checkNotNull(shutdownReason, "shutdownReason");
      this.shutdownReason = shutdownReason;
   }

   @Override
   public final String toString() {
      return "WithReason(shutdownReason=" + this.shutdownReason + ')';
   }

   @Override
   public final int hashCode() {
      return this.shutdownReason.hashCode();
   }

   @Override
   public final boolean equals(Object var1) {
      if(this == var1) {
         return true;
      } else if(!(var1 instanceof ShutdownWithReason)) {
         return false;
      } else {
         ShutdownWithReason var2 = (ShutdownWithReason)var1;
         // Two instances with equal reasons are equal even when they are distinct objects.
         return RuntimeChecks.areEqual((Object)this.shutdownReason, (Object)var2.shutdownReason)?true:false;
      }
   }
}
