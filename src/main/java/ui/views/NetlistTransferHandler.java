package ui.views;

import java.awt.datatransfer.Transferable;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

import ui.data.SelectableTransferable;
import ui.utils.swing.tree.FilterTree;

/**
 * Drag source for the netlist tree: exports the selected objects as a SelectableTransferable.
 */
class NetlistTransferHandler extends TransferHandler {

    final NetlistTreeView netlistView;
    
    NetlistTransferHandler(NetlistTreeView netlistView) {
        this.netlistView = netlistView;
    }
    
    // Determines which operation (copy, move, link or some combination,
    // or none) will be performed on a drag-and-drop operation.
    @Override
    public int getSourceActions(JComponent c) {
        return COPY_OR_MOVE;
    }

    // Creates the bean (SelectableTransferable in this case) to be transferred
    // from the data source (NetlistTree).
    @Override
    protected Transferable createTransferable(JComponent c) {
        FilterTree tree = (FilterTree)c;
        Set selectableSet = new HashSet();
        // When nothing is selected, an empty set is transferred rather than null.
        if (tree.getSelectionPaths() != null) {
            TreePath[] paths = tree.getSelectionPaths();
            for (TreePath path : paths) {
                // The set removes duplicates, and may hold null if a path has no selectable.
                selectableSet.add(tree.getSelectable(path));
            }  
        }
        return new SelectableTransferable(selectableSet);
    }
    
    // Nothing is removed after the data has been exported.
    @Override
    protected void exportDone(JComponent c, Transferable t, int action) {
    }

}
