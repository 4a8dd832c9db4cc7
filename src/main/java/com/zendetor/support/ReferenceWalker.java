/*
 * Listener holding up to three roots, each paired with a list. When traversed, it asks the
 * ViewHelperImpl to replace targets for each non-null root with that root's list. When accepted,
 * it removes itself from the view it was given.
 */
package com.zendetor.support;

import java.util.ArrayList;

public final class ReferenceWalker extends ListenerAdapter {
    public final Object rootA;
    public final Object rootB;
    public final Object rootC;
    public final ArrayList listB;
    public final ViewHelperImpl writer;
    public final ArrayList listC;
    public final ArrayList listA;

    /**
     * Only roots A and C and their lists come from the caller; rootB and listB are set to null.
     */
    public ReferenceWalker(ViewHelperImpl helper, Object rootA, ArrayList listA, Object rootC, ArrayList listC){super();
    this.writer=helper;
        this.rootA=rootA;
        this.listA=listA;
        this.rootB=null;
        this.listB=null;
        this.rootC=rootC;
        this.listC=listC;}

    @Override // ListenerAdapter
    public final void traverse(AnimatedView view) {
        ViewHelperImpl writer = this.writer;
        Object firstRoot = this.rootA;
        // Each root is checked on its own, so a null root skips only its own list. A non-null root
        // is passed along with its list even if that list is null.
        if (firstRoot != null) {
            writer.replaceTargets(firstRoot, this.listA, null);
        }
        Object secondRoot = this.rootB;
        if (secondRoot != null) {
            writer.replaceTargets(secondRoot, this.listB, null);
        }
        Object thirdRoot = this.rootC;
        if (thirdRoot != null) {
            writer.replaceTargets(thirdRoot, this.listC, null);
        }
    }

    @Override // ListenerAdapter
    public final void accept(AnimatedView view) {
        // Unregisters this instance from the view passed in, not from any view it was built with.
        view.removeListener(this);
    }
}
