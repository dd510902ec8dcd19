/*
 * Design node that is a leaf exactly when its design object reports zero nested items, whatever
 * children are loaded.
 */
package ui.views.hierarchy.nodes;

import ui.data.design.DesignFileObject;

public class DesignLeafNode extends DesignNode {
    public DesignLeafNode(DesignFileObject dfo) { super(dfo); }

    @Override
    public boolean isLeaf() {
        DesignFileObject dfo = (DesignFileObject)getUserObject();
        return dfo.getNestedCount() == 0L;
    }
}
