package com.zendetor.support;

import java.util.List;

/**
 * Matches when parent is the only child of its own parentNode, or the only one named typeName when
 * filtering by type. The child argument is never read.
 */
public final class SingleChildMatcher implements NodeMatcher {
    public final String typeName;
    public final boolean ofType;

    /**
     * @param ofType   Count only siblings of one type. If true and typeName is null, the type name
     *                 of the matched node is used.
     * @param typeName Count only siblings with the given type name.
     */
    public SingleChildMatcher(boolean ofType, String typeName) {
        this.ofType = ofType;
        this.typeName = typeName;
    }

    @Override
    public final boolean matches(TaggedWrapper child, AbstractBaseParent parent) {
        String typeName = this.typeName;
        if (ofType && typeName == null) {
            typeName = parent.getTypeName();
        }

        int sameTypeChildCount = 0;

        // A node without a parentNode counts as the only child, so a root always matches.
        if (parent.parentNode != null) {
            // The node itself is among the children, so a count of 1 means no other counted
            // sibling. For example, among three siblings with one <p>, only-of-type <p> matches
            // but only-child does not.
            for (TreeNode node : (List<TreeNode>) parent.parentNode.getChildren()) {
                TreeNode sibling = (AbstractBaseParent) node;
                // With typeName null, every sibling counts.
                if (typeName != null && !sibling.getTypeName().equals(typeName)) {
                    continue;
                }
                sameTypeChildCount++;
            }
        } else {
            sameTypeChildCount = 1;
        }

        return sameTypeChildCount == 1;
    }

    @Override
    public final String toString() {
        if (ofType) {
            return String.format("only-of-type <%s>", typeName);
        } else {
            return String.format("only-child");
        }
    }
}
