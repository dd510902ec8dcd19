/*
 * Action listener that, when fired, asks the owning filter tree to collapse everything matching
 * the node filter captured at construction.
 */
package ui.utils.swing.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CollapseSubtreeListener implements ActionListener {
   final TreeNodeFilter subtreeFilter;
   final FilterTree owner;

   CollapseSubtreeListener( FilterTree filterTree, TreeNodeFilter copy) {
      owner = filterTree;
      subtreeFilter = copy;
   }

   public void actionPerformed(ActionEvent evt) {
      owner.collapseAll( subtreeFilter);
   }
}
