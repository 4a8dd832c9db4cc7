/*
 * Each get call yields a value chosen by kind. Kind 0 builds Credentials from a context and a
 * config source's key. Kind 1 submits a DependencyComponent to a listener owner's dispatcher and
 * returns what submit returns. Any other kind builds a ContextStore from a context and a name.
 * first and second hold different types per kind and are cast on each call.
 */
package com.zendetor.support;

import android.content.Context;

public final class ProviderFactory implements InstanceProvider {
   public final int kind;
   public final Object first;
   public final Object second;

   public ProviderFactory(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   public ProviderFactory(Context context, String name) {
      this.kind = 2;
      this.second = context;
      this.first = name;
   }

   @Override
   public final Object get() {
      int currentKind = this.kind;
      Object secondValue = this.second;
      Object firstValue = this.first;
      Object result;
      switch(currentKind) {
      case 0:
         ConfigSource configSource = (ConfigSource)firstValue;
         Context context = (Context)secondValue;
         String key = configSource.getKey();
         ProviderKey providerKey = (ProviderKey)configSource.components.get(ProviderKey.class);
         result = new Credentials(context, key);
         break;
      case 1:
         EventSource eventSource = (EventSource)firstValue;
         ListenerOwner listenerOwner = (ListenerOwner)secondValue;
         // Called only so that a null eventSource fails here with a NullPointerException.
         eventSource.getClass();
         result = listenerOwner.dispatcher.submit(new DependencyComponent(listenerOwner, eventSource));
         break;
      default:
         result = new ContextStore((Context)secondValue, (String)firstValue);
      }

      return result;
   }
}
