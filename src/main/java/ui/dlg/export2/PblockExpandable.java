/*
 * Expansion rule passed to the pblock tree's expandAll. A node may open only when its user object
 * is of kind PHY_BLOCK and that block has at least one sub-block.
 */
package ui.dlg.export2;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.ObjectType;
import ui.data.PhyBlock;
import ui.data.Selectable;
import ui.utils.swing.tree.ExpandFilter;

class PblockExpandable implements ExpandFilter {

   final SelectPblockDialog dialog ;
   
   PblockExpandable(SelectPblockDialog dialog) {
      this.dialog = dialog ;
   }
   
   @Override
   public boolean canExpand(DefaultMutableTreeNode node) {

      // Every node's user object must be a Selectable, or this cast throws.
      Selectable obj = (Selectable) node.getUserObject();
      if (obj.getKind() != ObjectType.PHY_BLOCK) {
         return false;
      }

      PhyBlock pblock = (PhyBlock) obj;
      boolean hasChildren = pblock.countAllBlocks() > 0;
      return hasChildren;
   }
}
