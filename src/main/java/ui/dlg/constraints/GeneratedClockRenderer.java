package ui.dlg.constraints;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.GeneratedClock;
import ui.data.timing.sdc.GeneratedClockInfo;
import ui.icon.HIcon;

/**
 * Adds icons to the port and source columns, and marks an empty divide cell as missing.
 */
class GeneratedClockRenderer extends BaseCellRenderer {
  final GeneratedClockTableView tableView;

  GeneratedClockRenderer(GeneratedClockTableView generatedclocktableview, AbstractConstraintPanel constraintpanel) {
    super(constraintpanel);
    tableView = generatedclocktableview;
  }

  @Override
  protected boolean isIconColumn(final int i) {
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
  public Component getTableCellRendererComponent(JTable jtable, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    Component component = super.getTableCellRendererComponent(jtable, value, isSelected, hasFocus, row, column);
    Constraint constraint = tableView.panel.getObjectAt(row);
    if (constraint instanceof GeneratedClock) {
      // The model column is used so that reordering the view does not move the icons.
      int modelColumn = tableView.panel.getModelColumnIndex(column);
      HIcon hicon = null;
      if (isPortColumn(modelColumn)) {
        hicon = tableView.panel.view.getHIconForObject(((GeneratedClock) constraint).getSelectable());
      } else if (isSourceColumn(modelColumn)) {
        hicon = AbstractConstraintPanel.getClockIcon();
      } else if (isDivideColumn(modelColumn)) {
        // The renderer checked for GeneratedClock above, so this cast assumes every GeneratedClock
        // is also a GeneratedClockInfo.
        GeneratedClockInfo generatedclockinfo = (GeneratedClockInfo) constraint;
        // flag a missing divide value in its cell
        if (generatedclockinfo.getDivideBy() == null) {
          // This assumes the base renderer returns a JLabel.
          AbstractConstraintPanel.setUndefinedLabel((JLabel) component);
        }
      }
      if (hicon != null) {
        setIcon(hicon.getIcon());
      }
    }
    return component;
  }
}
