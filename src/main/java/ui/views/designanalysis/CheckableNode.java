/*
 * Wraps NodeData in a tree node that also carries a checked flag, set only at construction, and
 * shows its display name as its text.
 */
package ui.views.designanalysis;

import ui.utils.swing.report.NodeData;
import ui.utils.swing.report.TreeNode2;

/** A node with a check box */
class CheckableNode extends TreeNode2 {
    private boolean checked;

    public CheckableNode(NodeData data, boolean isChecked) {
        super(data, true);
        checked = isChecked;
    }

    public String toString() {
        return getDisplayName();
    }

    public boolean isChecked() {
        return checked;
    }
}
