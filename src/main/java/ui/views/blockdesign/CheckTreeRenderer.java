/*
 * Renders the nodes of the checkbox tree. A node whose user object is a Component2 gets the small
 * icon that the controller's designer supplies for it.
 */
package ui.views.blockdesign;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.Selectable;
import ui.data.model.Component2;
import ui.utils.swing.tree.CheckTreeCellRenderer;
import ui.utils.swing.tree.CheckboxTree;

class CheckTreeRenderer extends CheckTreeCellRenderer
{
   final AddressTreeController host;

   public CheckTreeRenderer(AddressTreeController controller, CheckboxTree tree)
   {
      super(tree);
      this.host = controller;
   }

   @Override
   public Icon getFolderIcon(Object value, boolean selected, boolean expanded, int row)
   {
      // Every value passed in must be a DefaultMutableTreeNode, otherwise this cast throws.
      DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
      ImageIcon icon = null;
      // Any other user object leaves the icon null, so that node is drawn without a folder icon.
      if (node.getUserObject() instanceof Component2)
      {
         icon = host.designer.getHIconForObject((Selectable)node.getUserObject()).getSmallIcon();
      }
      return icon;
   }

   @Override
   public String getLabel(Object value, boolean selected, boolean expanded, int row)
   {
      // Label text comes unchanged from the base renderer.
      return super.getLabel(value, selected, expanded, row);
   }
}
