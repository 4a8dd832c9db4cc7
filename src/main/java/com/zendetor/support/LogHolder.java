/*
 * Holds one shared Logger, named after this class's fully qualified name.
 */
package com.zendetor.support;

import java.util.logging.Logger;

public abstract class LogHolder {
  public static final Logger LOGGER = Logger.getLogger(LogHolder.class.getName());
}
