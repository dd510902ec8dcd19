/*
 * Formats Date cells of the run tree before the base renderer draws them, right-aligned.
 */
package ui.dlg.incremental;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.utils.jide.table.editors.FormattedCellRenderer;

/**
 * Renders a date stat of the run tree in the short date and time form of the locale.
 */
class DateStatRenderer extends FormattedCellRenderer {

  final ExperimentTreeTable table;
  final ExpRunTreePanel panel;

  DateStatRenderer(ExperimentTreeTable table, ExpRunTreePanel panel) {
    super();
    this.table = table;
    this.panel = panel;
    // Trailing alignment puts the text at the right in a left-to-right layout.
    setHorizontalAlignment(SwingConstants.TRAILING);
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                 boolean hasFocus, int row, int col) {
    // A new short-form DateFormat for the default locale is made on every call. Values that are
    // not Dates, null included, pass to the base renderer unchanged.
    return super.getTableCellRendererComponent(table, value instanceof java.util.Date ? java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.SHORT, java.text.DateFormat.SHORT).format((java.util.Date) value) : value, isSelected, hasFocus, row, col);
  }
}
