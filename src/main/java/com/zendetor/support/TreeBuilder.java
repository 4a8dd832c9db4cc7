/*
 * A contract for assembling a linked node tree. It creates nodes, wraps and combines cache
 * entries, attaches objects, and exposes the head and tail.
 */
package com.zendetor.support;

public interface TreeBuilder {
    void attach(Node3 node, CacheEntry cacheEntry, Object obj);

    Node3 createNode(Context2 context, int i);

    CacheEntry combine(Node3 node, CacheEntry cacheEntry, CacheEntry cacheEntry2);

    TreeNode2 getHead();

    TreeNode2 getTail();

    CacheEntry wrap(Node3 node, Object obj, int i, CacheEntry cacheEntry);
}
