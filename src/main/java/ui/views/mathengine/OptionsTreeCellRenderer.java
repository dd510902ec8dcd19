package ui.views.mathengine;

import javax.swing.Icon;

import ui.utils.swing.tree.CheckTreeCellRenderer;

class OptionsTreeCellRenderer extends CheckTreeCellRenderer {

   public OptionsTreeCellRenderer(MathEngineOptionsPanel override, LayerTree tree) {
      super(tree);
   }

   @Override
   public Icon getNodeIcon (
      Object value, boolean leaf, boolean lead, int row) {
      // Every tree node must be an OptionsTreeNode, or this cast fails.
      Icon ic = ((OptionsTreeNode)value).getIcon();
      return (ic != null) ? ic : super.getNodeIcon(value, leaf, lead, row);
   }


   @Override
   public String getNodeText (
      Object value, boolean sel, boolean expanded, int row) {
      return ((OptionsTreeNode)value).getText();
   }

  
}
