/*
 * Loads the children of one netlist tree node with netlist.expandNode in construct; finished then
 * acts only if this is still the view's pendingWorker, selecting the node, clearing pendingWorker
 * and its expandingNodes entry, and expanding the saved path.
 */
package ui.views;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.frmwork.HSwingWorker;

class ExpandNodeWorker extends HSwingWorker {
    final DefaultMutableTreeNode node;
    final TreePath path;
    final NetlistWillExpandListener listener;
    
    ExpandNodeWorker(NetlistWillExpandListener listener, String name, DefaultMutableTreeNode node, TreePath path) {
        super(name);
        this.listener = listener;
        this.node = node;
        this.path = path;
    }

    @Override
    public Object construct() {
        listener.netlistView.netlist.expandNode(node);
        return null;
    }
    
    @Override
    public void finished() {
        // A worker dropped by resetExpansion or cleanup finds pendingWorker changed and leaves the
        // tree alone.
        if (listener.netlistView.pendingWorker == null || listener.netlistView.pendingWorker != this) {
            return;
        }
        listener.netlistView.netlistTree.selectNode(node);
        // Cleared before expandPath so that NetlistWillExpandListener does not veto this expansion
        // as busy.
        listener.netlistView.pendingWorker = null;
        listener.netlistView.expandingNodes.remove(node);
        listener.netlistView.netlistTree.expandPath(path);
    }

}
