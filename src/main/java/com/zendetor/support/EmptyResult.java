/*
 * A BaseResult subclass that adds no fields or behavior.
 */
package com.zendetor.support;

public final class EmptyResult extends BaseResult {
}
