/*
 * Rebuilds the owning SelectPblockDialog's selection state each time the tree selection changes.
 * It clears selectedPblock and selectedObjects, then refills them from each selected path whose
 * node holds a PhyBlock. The floorplan's top block is skipped unless allowTopLevel is set.
 * Afterwards it asks the dialog to extend the selection to the blocks' regions and to refresh its
 * OK button.
 */
package ui.dlg.export2;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.data.PhyBlock;

class PblockSelectionListener implements TreeSelectionListener {

   final SelectPblockDialog dialog ;
   
   PblockSelectionListener(SelectPblockDialog dialog) {
      this.dialog = dialog ;
   }

   @Override
   public void valueChanged(TreeSelectionEvent e) {

      dialog.selectedPblock = null;
      dialog.selectedObjects.clear();

      // The model returns null for an empty selection; treat that as no paths
      // for this loop.
      TreePath[] tps = dialog.tree.getSelectionModel().getSelectionPaths();
      if (tps == null) tps = new TreePath[0];

      for (int i = 0; i < tps.length; i++) {

         TreePath tp = tps[i];
         DefaultMutableTreeNode node = (DefaultMutableTreeNode) tp.getLastPathComponent();
         Object obj = node.getUserObject();

         if (obj instanceof PhyBlock) {
            PhyBlock pblock = (PhyBlock) obj;
            if ((dialog.allowTopLevel) || (pblock != dialog.selection.getTopBlock())) {
               dialog.selectedObjects.add(pblock);
               // When several paths are selected, selectedPblock ends up as the last qualifying
               // block in the order the selection model returns the paths.
               dialog.selectedPblock = pblock;
            }
         }
      }

      dialog.expandSelection();
      dialog.updateButtons();
   }
}
