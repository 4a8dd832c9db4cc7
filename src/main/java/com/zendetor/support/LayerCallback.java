/*
 * A marker interface that adds no methods to ContractBase.
 */
package com.zendetor.support;

public interface LayerCallback extends ContractBase {
}
