/*
 * Counting node over a design group, counted by the inherited leaf count.
 */
package ui.views.hierarchy.nodes;

import ui.data.design.DesignGroup;

public class CountedDesignNode extends CountingNode {
    public CountedDesignNode(DesignGroup dg) { super(dg); }
    @Override
    public int getCount() {
        return super.getCount();
    }
}
