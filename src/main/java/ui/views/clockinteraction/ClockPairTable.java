/*
 * Sortable table for clock pairs that takes its hidden columns and its report actions from the
 * owning ClockPairTablePanel. Configuration installs the right-click menu listener, and each
 * column gets a renderer chosen by its model column index. Report Timing is allowed only when a
 * row is selected and no long task is running, and it sends the selected source and target clock
 * names to the report timing command.
 */
package ui.views.clockinteraction;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.editors.FormattedCellRenderer;

class ClockPairTable extends ExtendedTable {
    final ClockPairTablePanel panel;
    ClockPairTable(ClockPairTablePanel panel, TableModel model, HResource resource) {
        super(model, resource);
        this.panel = panel;
    }

    @Override
	public String getTableColumnPreferenceKey() {
        return "CLOCK_INTERACTION_PAIR_TABLE_COLUMNS";
    }

    @Override
	public void autoResized() {
        // Only the columns found for indexes 1 and 2 are capped: a column wider than 210 pixels
        // gets a preferred width of 200, and a column that is not found is skipped.
        List<TableColumn> columns = new ArrayList<TableColumn>();
        columns.add(HTableUtils.findTableColumn(this, 1));
        columns.add(HTableUtils.findTableColumn(this, 2));

        for (TableColumn column : columns) {
            if (column != null) {
                if (column.getWidth() > 210) {
                    column.setPreferredWidth(200);
                }
            }
        }
    }

    @Override
    protected void configure(int sigDigits, HResource initResource) {
        super.configure(sigDigits, initResource);
        this.addMouseListener(new ClockPairMenuListener(this));
    }

    @Override
    public int[] getDefaultHiddenColumns() {
    	// Converts the model's list of hidden column indexes to an array; with no panel, no model
    	// or an empty list, null is returned instead.
    	if (panel != null && panel.model != null) {
    		List<Integer> hiddenColumns = panel.model.getHiddenColumns();
    		if (hiddenColumns != null && hiddenColumns.size() > 0) {
    			int[] hiddenIndexes = new int[hiddenColumns.size()];
    			for (int i = 0; i < hiddenColumns.size(); i++) {
    				hiddenIndexes[i] = hiddenColumns.get(i).intValue();
    			}
    			return hiddenIndexes;
    		}
    	}
		return null;
    }
    @Override
    public TableCellRenderer createTableColumnCellRenderer(int column) {
        // The view column is mapped to a model column so that the renderer matches the data when
        // columns are moved or hidden. Columns 4, 5, 10 and 11 get a RedNegativeRenderer built
        // with the flag true, columns 8 and 14 one built with false, and all others a plain
        // formatted renderer.
        int modelColumn = panel.model.toModelColumn(column);
        switch (modelColumn) {
        case 4:
        case 5:
        case 10:
        case 11:
            return new RedNegativeRenderer(panel, true, getSignificantDigits());
        case 8:
        case 14:
            return new RedNegativeRenderer(panel, false, getSignificantDigits());
        default:
            return new FormattedCellRenderer(false, getSignificantDigits());
        }
    }
    final boolean canReportTiming() {
        ListSelectionModel selModel = getSelectionModel();
        return  (selModel != null && !selModel.isSelectionEmpty() && !HSystem.isLongTaskRunning());

    }
    final void reportTiming() {
        String[] pair = panel.getSelectedNames(false);
        // Short names are requested. The report runs only when exactly two names come back, source
        // first and target second, and only when the registered handler is a ReportTimingAction.
        if (pair != null && pair.length == 2) {
            CommandHandler handler = panel.context.findCommand(ActionCommand.REPORT_TIMING);
            if (handler != null && handler instanceof ui.views.reports.handlers.ReportTimingAction) {
                ((ui.views.reports.handlers.ReportTimingAction)handler).runWithBraces(false, pair[0], pair[1], null);
            }
        }
    }
}
