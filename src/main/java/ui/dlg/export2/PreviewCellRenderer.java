/*
 * Renders the summary preview tree. Primitive nodes get the primitive's name prepended to the base
 * text, Selectable nodes get their icon from the view context, and every other node gets the
 * Pblock icon.
 */
package ui.dlg.export2;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.Selectable;
import ui.data.netlist.PrimitiveNetlist;
import ui.icon.HIcon;
import ui.utils.swing.tree.TreeCellRendererBase;

class PreviewCellRenderer extends TreeCellRendererBase {

   final CreatePblockSummaryPage summaryPage;

   /**
    * Used for nodes whose user object is not Selectable, such as the Pblock name strings.
    */
   private Icon defaultIcon = HIcon.PBLOCK_WITH_INSTS.getSmallIcon();

   PreviewCellRenderer(CreatePblockSummaryPage summaryPage) {

      this.summaryPage = summaryPage;
   }


      @Override
      public Component getTreeCellRendererComponent(JTree tree, Object value,
             boolean sel, boolean expanded, boolean leaf, int row,
             boolean hasFocus) {
         super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
         // Assumes every node is a DefaultMutableTreeNode, as buildPreviewTree creates them.
         DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
         Object userObject = node.getUserObject();
         if (userObject instanceof PrimitiveNetlist) {
            String text = getText();
            setText(((PrimitiveNetlist)userObject).getName() + " " + text);
         }
         Icon icon;
         if (userObject instanceof Selectable) {
            icon = summaryPage.dialog.viewContext.getIconForObject((Selectable)userObject, false);
         } else
            icon = defaultIcon;

         setIcon(icon);

         return this;
      }

}
