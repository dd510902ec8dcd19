/*
 * Action listener that collapses a fixed collection of tree nodes in the owning filter tree when
 * fired.
 */
package ui.utils.swing.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.tree.DefaultMutableTreeNode;

class CollapseNodesListener implements ActionListener {
   final Collection nodes;
   final FilterTree owner;

   CollapseNodesListener( FilterTree filterTree, Collection allNodes) {
      owner = filterTree;
      nodes = allNodes;
   }

   public void actionPerformed(ActionEvent evt) {
      // Entries that are not DefaultMutableTreeNode are skipped, and nodes the tree reports as not
      // collapsible are left as they are; an empty collection does nothing.
      for (Object o : nodes) {
         if (o instanceof DefaultMutableTreeNode) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)o;
            if (owner.isCollapsible(node)) {
               HTreeUtils.collapseNode(owner,node,null);
            }
         }
      }
   }
}
