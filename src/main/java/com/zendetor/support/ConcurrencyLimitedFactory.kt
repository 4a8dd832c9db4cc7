package com.zendetor.support

import kotlinx.coroutines.sync.Semaphore

/**
 * Builds LimitedSourceReader instances, and every reader made by one factory shares that factory's
 * single semaphore and the delegate policy.
 */
class ConcurrencyLimitedFactory(
    permits: Int,
    private val delegate: ConfigPolicy
) : SourceFactory {
    /**
     * Created once per factory instance, so the permit count applies across all readers it
     * creates.
     */
    private val semaphore = Semaphore(permits)
    override fun create(result: FetchResult, options: SourceOptions): SourceReader {
        return LimitedSourceReader(result.source, options, semaphore, delegate)
    }

    override fun equals(other: Any?): Boolean {
        return other is ConcurrencyLimitedFactory
    }

    override fun hashCode(): Int {
        return ConcurrencyLimitedFactory::class.java.hashCode()
    }
}
