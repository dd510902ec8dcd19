/*
 * Action listener that expands the whole owning filter tree through HTreeUtils, passing no filter.
 */
package ui.utils.swing.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExpandAllListener implements ActionListener {
   final FilterTree owner;

   ExpandAllListener( FilterTree filterTree) {
      owner = filterTree;
   }

   public void actionPerformed(ActionEvent evt) {
      HTreeUtils.expandAll(owner,null);
   }
}
