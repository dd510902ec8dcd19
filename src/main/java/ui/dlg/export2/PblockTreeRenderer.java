/*
 * Tree cell renderer for the pblock dialog. When the dialog does not allow the top block to be
 * chosen, it draws the top block as unselected. It then replaces the base renderer's icon with the
 * one the project window supplies for the node's object.
 */
package ui.dlg.export2;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.Selectable;
import ui.utils.swing.tree.TreeCellRendererBase;

class PblockTreeRenderer extends TreeCellRendererBase {

   final SelectPblockDialog dialog ;
   
   PblockTreeRenderer(SelectPblockDialog dialog) {
      this.dialog = dialog ;
   }
   
   @Override
   public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {

      Selectable obj = (Selectable) ((DefaultMutableTreeNode) value).getUserObject();
      // This keeps the drawing consistent with PblockSelectionListener, which also leaves the top
      // block out of selectedObjects in this case.
      if ((!dialog.allowTopLevel) && (obj.equals(dialog.selection.getTopBlock()))) {
         selected = false;
      }
      super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

      setIcon(dialog.projectWindow.getIconForObject(obj, false));
      return this;
   }
}
