package com.zendetor.support;

/**
 * Declares no members of its own; the static block below is its only code.
 */
public final class DefaultParser implements MessageParser {
   // Loads the shared registry when this class is initialized.
   static {
      ExtensionRegistry.getInstance();
   }
}
