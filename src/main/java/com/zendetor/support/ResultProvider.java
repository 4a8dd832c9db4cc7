package com.zendetor.support;

/**
 * ResultProvider
 */
public interface ResultProvider {

    /**
     * 获取结果
     *
     * @return 结果
     */
    ResultValue getResult();
}
