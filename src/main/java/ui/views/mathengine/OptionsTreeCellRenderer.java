/*
 * Check-tree renderer that takes each node's label and icon from OptionsTreeNode, so every node
 * subclass decides its own text and icon.
 */
package ui.views.mathengine;

import javax.swing.Icon;

import ui.utils.swing.tree.CheckTreeCellRenderer;

class OptionsTreeCellRenderer extends CheckTreeCellRenderer {

   public OptionsTreeCellRenderer(MathEngineOptionsPanel override, LayerTree tree) {
      super(tree);
   }

   @Override
   public Icon getFolderIcon (
      Object value, boolean leaf, boolean lead, int row) {
      Icon ic = ((OptionsTreeNode)value).getIcon();
      // Nodes without an icon, such as the group nodes built with a null icon, fall back to the
      // default folder icon.
      return (ic != null) ? ic : super.getFolderIcon(value, leaf, lead, row);
   }


   @Override
   public String getLabel (
      Object value, boolean sel, boolean expanded, int row) {
      return ((OptionsTreeNode)value).getText();
   }

  
}
