/*
 * Loads a netlist node's children lazily: expansion of a path the netlist cannot expand yet is
 * vetoed, an ExpandNodeWorker loads the children and re-expands the path when done, and collapses
 * are never blocked.
 */
package ui.views;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;

import ui.data.Netlist;

class NetlistWillExpandListener implements TreeWillExpandListener {
    final NetlistTreeView netlistView;

    NetlistWillExpandListener(NetlistTreeView netlistView) {
        this.netlistView = netlistView;
    }
    
    @Override
    public void treeWillExpand(TreeExpansionEvent event) throws ExpandVetoException {
        Netlist netlist = netlistView.netlist;
        if (netlist.isExpandable(event.getPath())) {
            return;
        }
        // Only one worker runs at a time; further unloaded expansions are refused until the
        // current one finishes.
        if (netlistView.pendingWorker != null) {
            throw new ExpandVetoException(event, "Busy");
        }
        TreePath path = event.getPath();
        DefaultMutableTreeNode lastNode = (DefaultMutableTreeNode) event.getPath().getLastPathComponent();
        netlistView.pendingWorker = new ExpandNodeWorker(this, "Expand Tree Nodes", lastNode, path);
        netlistView.expandingNodes.add(lastNode);
        netlistView.pendingWorker.start();
        // Vetoes this attempt; the worker's finished step expands the same path again once the
        // children are loaded.
        throw new ExpandVetoException(event, "Busy");
    }
    
    @Override
    public void treeWillCollapse(TreeExpansionEvent event) {
        // allow all tree collapse
    }
}
