/*
 * Renders run result rows in a table. ReportTreeRow values are shown by name, enabled or greyed,
 * with an icon chosen from the row's state. Other values, and every value in plain mode, go to the
 * formatted renderer unchanged. For string values, the styled label greys the text from the first
 * opening parenthesis onward.
 */
package ui.dlg.incremental;

import com.jidesoft.swing.StyleRange;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

import ui.data.experiment.ExperimentItem2;
import ui.data.experiment.ExperimentReportEntry;
import ui.icon.HIcon;
import ui.utils.jide.table.editors.FormattedCellRenderer;

/**
 * Cell renderer for run results tree.
 */
class RunTableCellRenderer extends FormattedCellRenderer {

  /**
   * When true, ReportTreeRow values skip the custom name, icon and enabled handling.
   */
  private boolean plainRendering = false;
  final ExpReportTreePanel owner;

  public RunTableCellRenderer(final ExpReportTreePanel context) {
    this(context, false);
  }

  /**
   * Construct renderer for report tree.
   *
   * @param context owner of the tree
   * @param plainRendering if true, just return plain component
   */
  public RunTableCellRenderer(final ExpReportTreePanel context, final boolean plainRendering) {
    super();
    owner = context;
    this.plainRendering = plainRendering;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value,
                                                 boolean isSelected, boolean isFocused,
                                                 int row, int column) {

    if (value instanceof ReportTreeRow && !plainRendering) {
      final ReportTreeRow row_value = (ReportTreeRow) value;
      // The row's name, not the row itself, is passed up, so the superclass formats it as text and
      // customizeStyledLabel can grey its parenthesised part.
      final JLabel renderer = (JLabel) super.getTableCellRendererComponent(table,
                                                                           row_value.getName(),
                                                                           isSelected, isFocused,
                                                                           row, column);
      final HIcon icon = row_value.getIcon();
      // A disabled run is greyed but keeps its normal small icon; selected rows keep the table's
      // selection foreground so they stay readable.
      if (row_value.isRunDisabled()) {
        renderer.setEnabled(false);
        renderer.setForeground(isSelected ? table.getSelectionForeground() : Color.gray);
        renderer.setIcon(icon != null ? icon.getSmallIcon() : null);
      } else if (row_value.hasReport() &&
                 ((row_value.getSelectable() instanceof ExperimentItem2 &&
                   !row_value.isAvailable()) ||
                  (row_value.getSelectable() instanceof ExperimentReportEntry &&
                   !row_value.isGroupEnabled()))) {
        // Reached when a row with a report holds either an experiment item that is not available
        // or a report entry whose group is disabled; it is greyed with the disabled icon.
        renderer.setEnabled(false);
        renderer.setForeground(isSelected ? table.getSelectionForeground() : Color.gray);
        setIcon(icon != null ? icon.getSmallDisabledIcon() : null);
      } else {
        // Every other row is re-enabled explicitly, because a Swing renderer component is reused
        // across cells and could still carry an earlier cell's grey state.
        renderer.setEnabled(true);
        renderer.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        renderer.setIcon(icon != null ? icon.getSmallIcon() : null);
      }
      return renderer;
    }
    return super.getTableCellRendererComponent(table, value, isSelected, isFocused, row, column);

  }

  @Override
  protected void customizeStyledLabel(JTable table, Object value, boolean isSelected,
                                      boolean isFocused, int row, int column) {
    super.customizeStyledLabel(table, value, isSelected, isFocused, row, column);
    if (value instanceof String) {
      final String str = (String) value;
      // Grey out text from the first parenthesis on.
      final int i = str.indexOf("(");
      // Only a parenthesis after the first character adds a style; a parenthesis at index 0 or
      // none at all (-1) adds nothing. For "run_1 (active)", i is 6, so the grey range starts at
      // index 6.
      if (i > 0) {
        final StyleRange range = new StyleRange(i, str.length(), Color.gray);
        addStyleRange(range);
      }
    }
  }

}
