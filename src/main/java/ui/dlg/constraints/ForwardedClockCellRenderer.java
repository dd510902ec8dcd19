/*
 * Renders forwarded-clock table cells and adds an icon to the port/pin and source columns of rows
 * that hold a GeneratedClock. The base renderer prepares each cell first. The view column is then
 * converted to a model column, so the icon follows the data even after the user reorders the
 * columns.
 */
package ui.dlg.constraints;

import java.awt.Component;

import javax.swing.JTable;

import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.GeneratedClock;
import ui.icon.HIcon;

class ForwardedClockCellRenderer extends BaseCellRenderer {
  final ForwardedClockTable tableView;

  ForwardedClockCellRenderer(ForwardedClockTable table, AbstractConstraintPanel constraintPanel) {
    super(constraintPanel);
    tableView = table;
  }

  @Override
  protected boolean isIconColumn(final int i) {
    return i == 1 || i == 3;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    // Which icon is used depends on the model index, because view index 1 can hold any column once
    // columns have been moved.
    int modelColumn = tableView.panel.getModelColumnIndex(column);
    Constraint constraint = tableView.panel.getObjectAt(row);
    if (constraint instanceof GeneratedClock && isIconColumn(modelColumn)) {
      HIcon icon = null;
      if (modelColumn == 1) {
        icon = tableView.panel.view.getHIconForObject(((GeneratedClock) constraint).getSelectable());
      } else if (modelColumn == 3) {
        icon = AbstractConstraintPanel.getClockIcon();
      }
      if (icon != null) {
        // Set after super has prepared the component, so this icon replaces any icon the base
        // renderer left there.
        setIcon(icon.getIcon());
      }
    }
    return component;
  }
}
