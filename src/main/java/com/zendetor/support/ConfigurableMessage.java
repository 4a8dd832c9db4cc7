/*
 * Interface extending ContractBase without adding any methods of its own.
 */
package com.zendetor.support;

public interface ConfigurableMessage extends ContractBase {
}
