/*
 * Table for MIG calibration status, owned by a MigStatusPanel. A right click opens a context menu
 * whose one item exports the panel's status table to a spreadsheet, with the host's top-level
 * frame as parent. The status column gets a FailCellRenderer tied to the panel.
 */
package ui.views.dashboard.mig;

import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.SwingUtils;

class MigStatusTable extends ExtendedTable {

	final MigStatusPanel panel;

	MigStatusTable(MigStatusPanel panel, TableModel tableModel, HResource resource) {
		super(tableModel, resource);
		this.panel = panel;
	}

    @Override
	protected void processRightMouseEvent(MouseEvent e) {
        JPopupMenu popupMenu = new ContextMenu();
        final String exportToSpreadsheet = "Export to Spreadsheet...";
        // Export works on panel.statusTable, which is this same table once MigStatusPanel has
        // assigned it.
        Action exportSpreadsheetAction = HTableUtils.getExportToSpreadSheetAction(panel.dashboardPanel.getHost().getTopLevelFrame(), panel.statusTable);
        popupMenu.add(new MenuItem(exportSpreadsheetAction, PaResourceKeys.MigStatusPanel_EXPORT_TO_SPREADSHEET));
        SwingUtils.showPopup(popupMenu, e);
    }
    
    @Override
    public TableCellRenderer createTableColumnCellRenderer(int column) {
        // Column 1 is the status column; other columns keep the default renderer.
        switch (column) {
        case 1:
            return new FailCellRenderer(panel);
        default:
            return super.createTableColumnCellRenderer(column);
        }
    }
}
