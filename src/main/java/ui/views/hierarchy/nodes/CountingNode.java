/*
 * Base check-tree node whose count defaults to its leaves.
 */
package ui.views.hierarchy.nodes;

import ui.data.Selectable;
import ui.utils.swing.tree.CheckTreeNode;

public class CountingNode extends CheckTreeNode {
    public CountingNode(Selectable o) { super(o); }
    public int getCount() { return countLeaves(); }
    /**
     * ClassNameNode and DesignNode children count 1 each, and any other child adds its own
     * getCount, so two DesignNodes plus a FixedCountNode give 3.
     */
    protected int countLeaves() {
        int c = 0;
        for (int i = 0; i < getChildCount(); i++) {
            CountingNode node = (CountingNode)getChildAt(i);
            if (node instanceof ClassNameNode)
                c++;
            else if (node instanceof DesignNode)
                c++;
            else
                c += node.getCount();
        }
        return c;
    }

}
