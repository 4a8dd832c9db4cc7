/*
 * Acts as a fetch-chain step that returns a response from an in-memory cache keyed by the request
 * key, and otherwise proceeds down the chain and may store the result. A response is served or
 * stored only when it has data and non-empty headers, and a stored one must also report
 * isCacheable. After destroy, the cache is null and convert passes every request straight down the
 * chain.
 */
package com.zendetor.support;

public final class CacheInterceptor implements Converter2, CacheLifecycle {

    public static volatile CacheInterceptor instance;

    // 内存缓存
    public MemoryCache cache;

    public CacheInterceptor(CacheConfig cacheConfig) {
        // 设置缓存容量
        int cacheSize = cacheConfig.maxSize;
        // A maxSize of zero or less leaves cache null, which turns caching off from the start.
        if (cacheSize > 0) {
            cache = new MemoryCache(cacheSize, 1);
        }
    }

    @Override
    public CachedResponse convert(FetchChain chain) {
        CacheRequest request = (CacheRequest) chain.request;

        // 如果有缓存直接返回
        BaseCache tmpCache = this.cache;
        if (tmpCache != null) {
            // 获取缓存数据后检验数据有效性，以免有的应用向缓存中放置了空数据，导致后面一直读取到空的响应码和数据
            CachedResponse cachedResponse = (CachedResponse) tmpCache.get(request.key);
            if (cachedResponse != null && cachedResponse.data != null && cachedResponse.data.length >= 0
                    && cachedResponse.headers != null && !cachedResponse.headers.isEmpty()) {
                return cachedResponse;
            }
        }

        CachedResponse response = chain.proceed(request);

        if (this.cache != null) {
            // 只缓存有效的响应，以免向缓存中放置空数据，导致后面一直读取到空的响应码和数据
            if (response != null && response.data != null && response.data.length >= 0
                    && response.headers != null && !response.headers.isEmpty() && response.isCacheable()) {
                this.cache.put(request.key, response);
            }
        }

        return response;
    }

    @Override
    public void destroy() {
        // The field is read into a local, then cleared after trimming, so later convert calls skip
        // both cache lookups.
        BaseCache tmpCache = this.cache;
        if (tmpCache != null) {
            tmpCache.trimToSize(-1);
            this.cache = null;
        }
    }

}
