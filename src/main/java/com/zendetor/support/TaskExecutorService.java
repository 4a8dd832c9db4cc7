/*
 * Marker interface: adds no methods to ExecutorService, only a distinct type.
 */
package com.zendetor.support;

import java.util.concurrent.ExecutorService;

public interface TaskExecutorService extends ExecutorService {
}
