/*
 * Tree renderer that keeps the inherited icon rendering and appends a count to the "Properties"
 * node's label.
 */
package ui.views.propertyeditor;

import java.awt.Component;

import javax.swing.JTree;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.CheckboxTree;
import ui.utils.swing.tree.IconTreeCellRenderer;

class PropertyTreeCellRenderer extends IconTreeCellRenderer {
   final PropertyOptionsPanel controller;
   final PropertyTree tree;

   PropertyTreeCellRenderer(PropertyTree tree, CheckboxTree checkboxTree, PropertyOptionsPanel controller) {
      super(checkboxTree);
      this.tree = tree;
      this.controller = controller;
   }

   public Component getTreeCellRendererComponent(JTree jTree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
      Component component = super.getTreeCellRendererComponent(jTree, value, selected, expanded, leaf, row, hasFocus);
      // Identity comparison; it matches because the model returns the same interned "Properties"
      // literal.
      if (value == "Properties") {
         String text = "Properties";
         int childCount = this.rowProvider.getModel().getChildCount("Properties");
         if (childCount > 0) {
            text = text + " (";
            int columnCount = this.tree.controller.table.getColumnCount();
            // Compares the number of property nodes with the table's column count. With 12 and 12
            // the label is "Properties (12)"; with 8 and 12 it is "Properties (8/12)". Without
            // property nodes no suffix is added.
            text = text + (columnCount == childCount ? Integer.toString(childCount) : childCount + "/" + columnCount);
            text = text + ")";
         }

         this.setText(text);
         if (childCount > 0) {
            // Applied only when a count was appended.
            SwingUtils.setTextInParensGray(this);
         }
      }

      return component;
   }
}
