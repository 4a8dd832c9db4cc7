/*
 * A trie node keyed by int, with its children in a SparseArray. insert walks keys i through i2 of
 * a KeySource, creates missing nodes, and stores the source at the last node.
 */
package com.zendetor.support;

import android.util.SparseArray;

public final class TrieNode {
    public final SparseArray<TrieNode> children;
    public KeySource entry;

    public TrieNode(int i) {
        this.children = new SparseArray<>(i);
    }

    public final void insert(KeySource keySource, int i, int i2) {
        SparseArray<TrieNode> sparseArray = this.children;
        TrieNode trieNode = sparseArray == null ? null : sparseArray.get(keySource.keyAt(i));
        if (trieNode == null) {
            trieNode = new TrieNode(1);
            sparseArray.put(keySource.keyAt(i), trieNode);
        }
        // For example, insert(src, 0, 2) descends through keyAt(0), keyAt(1) and keyAt(2), then
        // sets entry on the third node, so i2 is inclusive.
        if (i2 > i) {
            trieNode.insert(keySource, i + 1, i2);
        } else {
            trieNode.entry = keySource;
        }
    }
}
