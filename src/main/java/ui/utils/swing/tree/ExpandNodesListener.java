/*
 * Action listener that expands a fixed collection of nodes in the owning filter tree when fired.
 */
package ui.utils.swing.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.tree.DefaultMutableTreeNode;

class ExpandNodesListener implements ActionListener {
   final Collection nodes;
   final FilterTree owner;

   ExpandNodesListener( FilterTree filterTree, Collection allNodes) {
      owner = filterTree;
      nodes = allNodes;
   }

   public void actionPerformed(ActionEvent evt) {
      // Entries that are not DefaultMutableTreeNode are skipped and nodes the tree reports as not
      // expandable are left alone; an empty collection does nothing.
      for (Object o : nodes) {
         if (o instanceof DefaultMutableTreeNode) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)o;
            if (owner.canExpand( node)) {
               owner.expandNode( node);
            }
         }
      }
   }
}
