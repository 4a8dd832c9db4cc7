/*
 * Empty abstract base class with no members, so subclasses gain only the shared type.
 */
package com.zendetor.support;

public abstract class BaseModel {
}
