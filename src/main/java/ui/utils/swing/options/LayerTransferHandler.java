/*
 * Drag-and-drop handler that reorders leaf nodes among their siblings inside the CheckTree it was
 * created for. The dragged node travels by local reference through LayerNodeTransferable.
 * canImport accepts only drops on, or between, the dragged node's siblings. importData then moves
 * the node within its parent's child list, fires change events for every sibling, revalidates the
 * tree and sends an Order LayerEvent with the siblings' dependents.
 */
package ui.utils.swing.options;

import com.jidesoft.tree.TreeModelWrapperUtils;

import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

import ui.utils.HSystem;

class LayerTransferHandler extends TransferHandler {
    final CheckTree tree;

    LayerTransferHandler(CheckTree tree) {
        super();
        this.tree = tree;
    }

    public int getSourceActions(JComponent c) {
        return COPY_OR_MOVE;
    }

    protected Transferable createTransferable(JComponent c) {
        CheckTree tree = (CheckTree) c;
        // Only the first selected path is exported.
        Object obj = tree.getSelectionPath().getLastPathComponent();
        if (obj instanceof BaseTreeNode) {
            BaseTreeNode node = (BaseTreeNode) obj;
            return new LayerNodeTransferable(node);
        }
        return super.createTransferable(c);
    }

    /**
     * Nothing is removed on export; the move happens entirely in importData.
     */
    protected void exportDone(JComponent c, Transferable t, int action) {

    }

    public boolean canImport(TransferSupport support) {
        if (!support.isDataFlavorSupported(CheckTree.NODE_FLAVOR))
            return false;
        if (!support.isDrop())
            return false;

        // Only leaves can be moved:

        BaseTreeNode draggedNodes = getDraggedNode(support);
        if (draggedNodes == null || !draggedNodes.isLeaf())
            return false;

        // The drop target must be the dragged node's parent or one of its siblings
        TreePath path = new TreePath(draggedNodes.getPath());
        TreePath draggedNodeParentPath = path.getParentPath();
        BaseTreeNode dropTarget = getDropTargetNode((JTree.DropLocation) support.getDropLocation());
        TreePath dropTargetPath = dropTarget != null ? new TreePath(dropTarget.getPath()) : null;
        // The drop is accepted when the target is the dragged node's parent (a drop between
        // children) or a sibling, the dragged node itself included (a drop on). E.g. a leaf under
        // A dropped on another child of A passes, but dropped on a child of B it fails.
        return draggedNodeParentPath != null
                && (draggedNodeParentPath.equals(dropTargetPath)
                || dropTargetPath != null && draggedNodeParentPath.equals(dropTargetPath.getParentPath()));
    }

    public boolean importData(TransferSupport support) {
        if (!canImport(support))
            return false;

        BaseTreeNode draggedNode = getDraggedNode(support);

        // This is the index before the move. canImport ensured the drop happens within this same
        // parent.
        int oldChildIndex = draggedNode.getParentNode().getIndex(draggedNode);

        JTree.DropLocation dropLocation = (JTree.DropLocation) support.getDropLocation();
        BaseTreeNode dropNode = getDropTargetNode(dropLocation);
        int newChildIndex = dropLocation.getChildIndex();

        if (newChildIndex < 0) { // drop on
            if (dropNode.isLeaf()) {
                // Drop-on leaf
                newChildIndex = dropNode.getParentNode().getIndex(dropNode);
                if (newChildIndex == oldChildIndex)
                    return true;
                // Dropping on a sibling places the dragged node right after it. E.g. with siblings
                // 0..3, dragging 0 onto 2 gives 3 here, which the step below turns into 2, so the
                // result is [1, 2, 0, 3].
                newChildIndex += 1;
                dropNode = dropNode.getParentNode();
            } else {
                HSystem.yak("LayerTree: dropTarget.isLeaf()=false");
                return false;
            }
        } else // drop between

            if (newChildIndex == oldChildIndex || newChildIndex == oldChildIndex + 1)
                return true;

        // Removing the node first shifts later indexes down by one. E.g. with old index 1 and a
        // drop between 3 and 4 (index 4), the node is reinserted at 3 and ends up between them.
        if (newChildIndex > oldChildIndex)
            newChildIndex--;

        // dropNode is the parent in both cases here, so both indexes refer to its child list.
        dropNode.remove(oldChildIndex);
        dropNode.insert(draggedNode, newChildIndex);


        CheckTreeModel model = (CheckTreeModel)
                TreeModelWrapperUtils.getActualTreeModel(tree.getModel(), CheckTreeModel.class);


        // Every sibling is reported, since any of the positions between the old and the new index
        // may have shifted.
        int Cnt = dropNode.getChildCount();
        int[] x = new int[Cnt];
        for (int i = 0; i < Cnt; i++)
            x[i] = i;
        for (int i = 0; i < Cnt; i++)
            model.nodeChanged(model.getChildNode(dropNode, i));
        model.nodesChanged(dropNode, x);

        tree.invalidate();
        tree.getParent().validate();

        // The event's new value lists the dependents of all siblings in their new order, and its
        // last argument holds the dragged node's own dependents.
        ArrayList deps = new ArrayList(dropNode.getChildCount());
        for (int i = 0, N = dropNode.getChildCount(); i < N; i++)
            deps.addAll(dropNode.getLayerChild(i).getDependents());
        model.fireLayerStateChanged(new LayerEvent(tree, LayerType.Order, null, deps, draggedNode.getDependents()));
        return true;
    }

    // PRIVATE:

    private BaseTreeNode getDraggedNode(TransferSupport support) {
        Transferable t = support.getTransferable();
        Object value = null;
        try {
            // Any failure leaves value null, which canImport treats as not importable.
            value = t.getTransferData(CheckTree.NODE_FLAVOR);
        }
        catch (IOException | UnsupportedFlavorException e) {
        }
        return (BaseTreeNode) value;
    }

    private BaseTreeNode getDropTargetNode(JTree.DropLocation dropLocation) {
        TreePath dropTarget = dropLocation != null ? dropLocation.getPath() : null;
        Object o = dropTarget != null ? dropTarget.getLastPathComponent() : null;
        return o instanceof BaseTreeNode ? (BaseTreeNode) o : null;
    }

}
