/*
 * Counting node for a design file object, counted by its direct children.
 */
package ui.views.hierarchy.nodes;

import ui.data.design.DesignFileObject;

public class DesignNode extends CountingNode {
    public DesignNode(DesignFileObject dfo) { super(dfo); }
    @Override
    public int getCount() { return getChildCount(); }
}
