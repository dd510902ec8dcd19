/*
 * Renders generated-clock table cells. The base renderer prepares each cell first. Rows holding a
 * GeneratedClock then get an object icon in the port/pin column and a clock icon in the source
 * column. In the divide column they get an undefined marker when no divide value is set.
 */
package ui.dlg.constraints;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.GeneratedClock;
import ui.data.timing.sdc.GeneratedClockInfo;
import ui.icon.HIcon;

class GeneratedClockRenderer extends BaseCellRenderer {
  final GeneratedClockTableView tableView;

  GeneratedClockRenderer(GeneratedClockTableView generatedClockTableView, AbstractConstraintPanel constraintPanel) {
    super(constraintPanel);
    tableView = generatedClockTableView;
  }

  @Override
  protected boolean isIconColumn(final int i) {
    // Only columns 1 and 3 carry icons; column 4 is handled separately and never gets an icon.
    return isPortColumn(i) || isSourceColumn(i);
  }

  private boolean isPortColumn(int i) {
    return i == 1;
  }

  private boolean isSourceColumn(int i) {
    return i == 3;
  }

  private boolean isDivideColumn(int i) {
    return i == 4;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    Constraint constraint = tableView.panel.getObjectAt(row);
    if (constraint instanceof GeneratedClock) {
      // Converted to the model index so the checks follow the data when columns are moved.
      int modelColumn = tableView.panel.getModelColumnIndex(column);
      HIcon icon = null;
      if (isPortColumn(modelColumn)) {
        icon = tableView.panel.view.getHIconForObject(((GeneratedClock) constraint).getSelectable());
      } else if (isSourceColumn(modelColumn)) {
        icon = AbstractConstraintPanel.getClockIcon();
      } else if (isDivideColumn(modelColumn)) {
        GeneratedClockInfo generatedClockInfo = (GeneratedClockInfo) constraint;
        // flag a missing divide value in its cell
        if (generatedClockInfo.getDivideBy() == null) {
          // The cast assumes the base renderer returned a JLabel for this cell.
          AbstractConstraintPanel.setUndefinedLabel((JLabel) component);
        }
      }
      if (icon != null) {
        // Applied last, so it replaces any icon the base renderer set.
        setIcon(icon.getIcon());
      }
    }
    return component;
  }
}
