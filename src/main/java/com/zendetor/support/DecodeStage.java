/*
 * Lists the stages of a decode job, ending with FINISHED.
 */
package com.zendetor.support;

public enum DecodeStage {
    INITIALIZE,
    RESOURCE_CACHE,
    DATA_CACHE,
    SOURCE,
    ENCODE,
    FINISHED
}
