/*
 * On collapse, asks the netlist to clear the group nodes beneath the collapsed node, using the
 * view's shared collapsing flag to skip collapses raised while that clearing runs.
 */
package ui.views;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * NetlistExpansionListener:  clears the group nodes of a node when it is collapsed
 */
class NetlistExpansionListener implements TreeExpansionListener {
    final NetlistTreeView netlistView;
    
    NetlistExpansionListener(NetlistTreeView netlistView) {
        this.netlistView = netlistView;
    }

    @Override
    public void treeCollapsed(TreeExpansionEvent e) {
        if (netlistView.collapsing) {
            return;
        }
        netlistView.collapsing = true; // guard against recursion
        netlistView.netlist.clearGroupNodes((DefaultMutableTreeNode) e.getPath().getLastPathComponent());
        netlistView.collapsing = false;
    }
    
    /**
     * Nothing to do on expand; loading children is handled by NetlistWillExpandListener before
     * expansion.
     */
    @Override
    public void treeExpanded(TreeExpansionEvent e) {
    }
}
