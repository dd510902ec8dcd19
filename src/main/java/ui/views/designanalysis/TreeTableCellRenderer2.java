/*
 * Renders the first tree column. Group rows are drawn without an icon, and path rows get the icon
 * the view supplies for their selectable. The text of path rows is their first column value, with
 * any text in parentheses drawn gray.
 */
package ui.views.designanalysis;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;

import ui.data.Selectable;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.utils.swing.SwingUtils;

public class TreeTableCellRenderer2 extends IconCellRenderer {   

   final PathTreeTablePanel owner;
	public TreeTableCellRenderer2(PathTreeTablePanel owner, AbstractSelectableTablePanel p) {
	   super(p);
	   this.owner = owner;
	}
	   
   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean isFocused, int rowIndex, int colIndex) {
      super.getTableCellRendererComponent(table, value, isSelected, isFocused, rowIndex, colIndex);
      // Clearing the icon removes whatever the base renderer set, so group rows show text only.
      if (value instanceof NamedTreeRow) {
         setIcon(null);
      }
      else if (value instanceof PathTreeRow) {
         Selectable s = ((PathTreeRow)value).getSelectable();
         Icon icon = owner.view.getIconForObject(s, true);
         // When the view has no icon for the object, the icon set by the base renderer is kept.
         if (icon != null)
            setIcon(icon);
      }
      return this;         
   }
   

   protected void customizeStyledLabel(JTable table, Object value, boolean isSelected, boolean isFocused, int rowIndex, int colIndex) {
      super.customizeStyledLabel(table, value, isSelected, isFocused, rowIndex, colIndex);
      if (value instanceof PathTreeRow) {
         PathTreeRow row = (PathTreeRow)value;
         setText(row.getFirstValue());
      }
      SwingUtils.setTextInParensGray(this);
   }
}
