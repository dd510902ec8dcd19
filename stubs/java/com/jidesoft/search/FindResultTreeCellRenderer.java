/*
 * Stand-in for the commercial table/tree/list components (search package), built on Swing.
 */
package com.jidesoft.search;

import com.jidesoft.tree.StyledTreeCellRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/** Renders find results in a tree: each result or group labels itself through its interpreter. */
public class FindResultTreeCellRenderer extends StyledTreeCellRenderer {
    public FindResultTreeCellRenderer() {
    }

    protected void customizeStyledLabel(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row,
            boolean hasFocus) {
        super.customizeStyledLabel(tree, value, selected, expanded, leaf, row, hasFocus);
        Object o = value instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode) value).getUserObject() : value;
        FindResultIntepreter intepreter = o instanceof FindResult ? ((FindResult) o).getIntepreter()
                : o instanceof FindResults ? ((FindResults) o).getIntepreter() : null;
        if (intepreter != null) {
            clearStyleRanges();
            intepreter.configureStyledLabel(this, o);
        }
    }
}