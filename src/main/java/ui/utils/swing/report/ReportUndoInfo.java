package ui.utils.swing.report;

import ui.frmwork.undo.UndoInfo;

/**
 * Undo/redo information for navigatable report sections.
 *
 */
class ReportUndoInfo implements UndoInfo {

    /**
     * Selected node to be restored on undo or redo.
     */
    public TreeNode2 selectedNode;

    /**
     * Constructor for this class.
     */
    public ReportUndoInfo(TreeNode2 selectedNode) {
        this.selectedNode = selectedNode;
    }

    /**
     * Returns a number that gives this object's size as an integral number of
     * "pseudocomponents". For ReportUndoInfo objects, we use this formula:
     *
     * Selected path: 1
     *
     * Total: 1 "pseudocomponent"
     */
    public int getSize() {
        // Every entry counts as one unit toward the undo delegate's size.
        return 1;
    }

    /**
     * Two undo infos are equal when they hold the same node.
     */
    public boolean equals(Object object) {
        if (!(object instanceof ReportUndoInfo))
            return false;

        ReportUndoInfo rui = (ReportUndoInfo) object;
        // Compares node identity, not equals(). Two infos match only when they hold the very same
        // node instance.
        return selectedNode == rui.selectedNode;
    }

    /**
     * Return the hash code of the above fields.
     */
    public int hashCode() {
        // Uses the usual seed of 17 and multiplier of 31 over the one field. Equal infos share a
        // node, so their hashes agree.
        int hash = 17;

        // first include all Object fields
        hash = 31 * hash + selectedNode.hashCode();
        return hash;
    }
}
