/*
 * Tree table for the report panel that picks a cell renderer and editor for each column, with one
 * column layout when report configuration is enabled and another when it is off. It stores its
 * column preferences under a fixed key and discards all mouse motion events.
 */
package ui.dlg.incremental;

import java.awt.event.MouseEvent;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.data.common.ProjectSettings;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;

class ExpReportTreeTable extends HTreeTable {

  final ExpReportTreePanel panel;

  ExpReportTreeTable(ExpReportTreePanel panel, HResource resource) {
    super(resource);
    this.panel = panel;
  }

  @Override
  public String getTableColumnPreferenceKey() {
    return "ExpReport_TREE_COLUMNS"; //$NON-NLS-1$
  }

  @Override
  protected void processMouseMotionEvent(MouseEvent e) {
    // mouse motion events are ignored
  }

  @Override
  public TableCellRenderer createTableColumnCellRenderer(int column) {
    if (ProjectSettings.isEnableReportConfiguration()) {
      // Columns within the tree column names use RunTableCellRenderer, column 1 with the extra
      // flag; any other such column falls back to the default.
      if (column < ReportTreeModel.TREE_COLUMN_NAMES.length) {
        if (column == 0) {
          return new RunTableCellRenderer(panel);
        }
        else if (column == 1) {
          return new RunTableCellRenderer(panel, true);
        }
      }
      else {
        // Later columns are numbered from 1: with 2 tree names, column 2 gives index 1 (date
        // renderer) and column 3 gives 2 (file size renderer).
        int tcIdx = column - ReportTreeModel.TREE_COLUMN_NAMES.length + 1;
        if (tcIdx == 1) {
          return ExpReportTreePanel.primaryColumnRenderer;
        }
        else if (tcIdx == 2) {
          return ExpReportTreePanel.secondaryColumnRenderer;
        }
      }
      return super.createTableColumnCellRenderer(column);
    }
    switch(column) {
    case 0 : {
      return new RunTableCellRenderer(panel);
    }
    case 1 :
    {
      return ExpReportTreePanel.primaryColumnRenderer;
    }
    case 2 :
    {
      return ExpReportTreePanel.secondaryColumnRenderer;
    }
    case 3: {
      return new SelectQuadAction(panel);
    }
    default:
    {
      return super.createTableColumnCellRenderer(column);
    }
    }
  }

  @Override
  public TableCellEditor createTableColumnCellEditor(int column) {
    // Only with configuration off does column 3 get a SelectQuadAction editor, matching the
    // renderer used for it in the switch above.
    if ((!ProjectSettings.isEnableReportConfiguration()) && (column == 3)) {
      return new SelectQuadAction(panel);
    }
    return super.createTableColumnCellEditor(column);
  }
}
