/*
 * Finds or creates tree nodes for selectables that had none when the view tried to reveal them.
 * construct calls netlist.revealNode for each one still missing and records the parent of every
 * node it gets in foundParents. finished acts only if this is still the view's pendingWorker: it
 * clears pendingWorker, selects those parents, makes each selectable's path visible, and scrolls
 * to the first node and then to the selection cursor.
 */
package ui.views;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import ui.data.Selectable;
import ui.frmwork.HSwingWorker;

class FindTreeNodesWorker extends HSwingWorker {
    final ArrayList pendingSelectables;
    final ArrayList foundParents; 
    final NetlistTreeView netlistView;
    
    FindTreeNodesWorker(NetlistTreeView netlistView, String name, ArrayList pendingSelectables, ArrayList foundParents) {
        super(name);
        this.netlistView = netlistView;
        this.pendingSelectables = pendingSelectables;
        this.foundParents = foundParents;
    }

    @Override
    public Object construct() {
        for (Iterator iter = pendingSelectables.iterator(); iter.hasNext(); ) {
            Selectable pending = (Selectable) iter.next();
            DefaultMutableTreeNode node = netlistView.netlist.findTreeNode(pending);
            // Selectables that already have a node are skipped; only nodes produced here
            // contribute a parent.
            if (node == null) {
                node = netlistView.netlist.revealNode(pending);
                if (node != null) {
                    DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) node.getParent();
                    foundParents.add(parentNode);
                }
            }
        }
        return null;
    }
    
    @Override
    public void finished() {
        if (netlistView.pendingWorker == null || netlistView.pendingWorker != this) {
            return;
        }
        netlistView.pendingWorker = null;
        for (Iterator iter = foundParents.iterator(); iter.hasNext(); ) {
            DefaultMutableTreeNode foundParent = (DefaultMutableTreeNode) iter.next();
            netlistView.netlistTree.selectNode(foundParent);
        }
        DefaultMutableTreeNode lastNode = null;
        int total = 0;
        Iterator iter = pendingSelectables.iterator();    
        while (iter.hasNext()) {
            Selectable s = (Selectable) iter.next();
            DefaultMutableTreeNode node = netlistView.netlist.findTreeNode(s);
            // findTreeNode comes first and revealNode only as a fallback, as in construct;
            // selectables with no node either way are skipped.
            if (node == null) {
                node = netlistView.netlist.revealNode(s);
            }
            if (node == null) {
                continue;
            }
            if (lastNode == null) {
                lastNode = node;
            }
            TreeNode[] path = node.getPath();
            TreePath tp = new TreePath(path);
            netlistView.netlistTree.makeVisible(tp);
            // Post-increment check: the break comes after the 102nd visible path, when total was
            // 101 before the increment.
            if (total++ > 100) {
                break;
            }
        }                   
        // lastNode holds the first node found, not the last.
        if (lastNode != null) {
            netlistView.revealNode(lastNode);
            netlistView.revealSelection();
        }
        netlistView.updateToolbar();
    }
}
