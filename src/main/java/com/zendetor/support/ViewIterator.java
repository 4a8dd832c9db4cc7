package com.zendetor.support;

/**
 * Iterator over a node view: mode 0 yields the nodes themselves, mode 1 yields their keys.
 */
public final class ViewIterator extends NodeIterator {
    public final int mode;

    public ViewIterator(NodeMapView view) {
        super(view.map);
        mode = 0;
    }

    @Override
    public final Object next() {
        switch (mode) {
            case 0:
                return nextNode();
            default:
                // Key mode reads the same node and returns only its key.
                return nextNode().key;
        }
    }

    /**
     * The int argument only selects key mode, and its value is ignored.
     */
    public ViewIterator(NodeMapView view, int unused) {
        super(view.map);
        mode = 1;
    }
}
