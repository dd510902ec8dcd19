/*
 * Renders cells of the clock table, adding a clock icon in the object column. Clock rows with no
 * period get an undefined marker in the period and frequency columns. The base renderer sets up
 * the look first. The panel of the owning ClockTable then maps the view column to a model column
 * id and supplies the row's constraint.
 */
package ui.dlg.constraints;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.SimpleClockInfo;
import ui.icon.HIcon;

class ClockTableCellRenderer extends BaseCellRenderer {
  final ClockTable table;

  ClockTableCellRenderer(ClockTable table, AbstractConstraintPanel dlgContext) {
    super(dlgContext);
    this.table = table;
  }

  protected boolean isIconColumn(int column) {
    return column == ClockTableModel.COLUMN_OBJECT;
  }

  private boolean isPeriodColumn(int column) {
    return column == ClockTableModel.COLUMN_PERIOD;
  }

  private boolean isFrequencyColumn(int column) {
    return column == ClockTableModel.COLUMN_FREQUENCY;
  }

  public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column) {
    // Let the super do the basic look set up.
    Component renderer = super.getTableCellRendererComponent(table,
        value, isSelected, hasFocus, row, column);

    // Map the view column to the model's column id.
    int realColumn = this.table.panel.getModelColumnIndex(column);
    // Rows that are not SimpleClockInfo keep the base rendering unchanged.
    Constraint constraint = this.table.panel.getObjectAt(row);
    if (constraint instanceof SimpleClockInfo) {
      if (isIconColumn(realColumn)) {
        final HIcon icon;
        if ((icon = AbstractConstraintPanel.getClockIcon()) != null) {
          setIcon(icon.getIcon());
        }
      }
      if (isPeriodColumn(realColumn) || isFrequencyColumn(realColumn)) {
        SimpleClockInfo clock = (SimpleClockInfo) constraint;
        if (clock.getPeriod() == null) {
          // The cast relies on the base renderer returning a JLabel. Frequency is derived from the
          // period, so both columns show as undefined together.
          AbstractConstraintPanel.setUndefinedLabel((JLabel) renderer);
        }
      }
    }
    return renderer;
  }
}
