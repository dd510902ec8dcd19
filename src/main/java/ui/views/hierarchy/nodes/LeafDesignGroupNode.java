/*
 * Design group node that is a leaf exactly when its object has no nested items, overriding the
 * expandable-group rule.
 */
package ui.views.hierarchy.nodes;

import ui.data.design.DesignFileObject;

public class LeafDesignGroupNode extends DesignGroupNode {
    public LeafDesignGroupNode(DesignFileObject dfo) { super(dfo); }

    @Override
    public boolean isLeaf() {
        DesignFileObject dfo = (DesignFileObject)getUserObject();
        return dfo.getNestedCount() == 0L;
    }
}
