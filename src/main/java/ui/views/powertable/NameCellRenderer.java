/*
 * Renders the name column of the power tree table. The base icon renderer draws the cell first,
 * then rows holding a primitive netlist get the owner's icon for that object, and parenthesized
 * text is grayed after the base styling.
 */
package ui.views.powertable;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;

import ui.data.Selectable;
import ui.data.netlist.PrimitiveNetlist;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.utils.swing.SwingUtils;

public class NameCellRenderer extends IconCellRenderer
{
  final PowerTreeTablePanel owner;
  public NameCellRenderer(PowerTreeTablePanel owner, AbstractSelectableTablePanel selectionPanel)
  {
    super(selectionPanel);
    this.owner = owner;
  }

  public Component getTableCellRendererComponent(JTable table, Object value,
                 boolean isSelected, boolean hasFocus, int row, int column) {

    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

    // custom icon for primitives
    final PowerTreeTableRow tree_table_row = (PowerTreeTableRow)value;
    Selectable selectable = tree_table_row.getSelectable();
    if (selectable instanceof PrimitiveNetlist) {
      Icon custom_icon = owner.getIconForObject(selectable);
      // A null icon from the owner keeps whatever icon the base renderer already set.
      if (custom_icon != null) {
        setIcon(custom_icon);
      }
    }
    return this;
  }

  protected void customizeStyledLabel(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    super.customizeStyledLabel(table, value, isSelected, hasFocus, row, column);
    // Runs after the base styling has set the label text, so the graying works on the final text.
    SwingUtils.setTextInParensGray(this);
  }
}
