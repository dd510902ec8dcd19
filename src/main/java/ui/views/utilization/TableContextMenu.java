/*
 * On a right mouse press over the table, builds a fresh popup menu with a Copy item and an Export
 * to Spreadsheet item and shows it at the press position. Each item's listener is given this
 * object so its action can reach the table.
 */
package ui.views.utilization;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.frmwork.WorkspaceCommand;
import ui.resource.ResourceStrings2;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.SwingUtils;

class TableContextMenu extends MouseAdapter {
    final ExtendedTable table;

    TableContextMenu(ExtendedTable table) {
        this.table = table;
    }

    @Override
    public void mousePressed(MouseEvent event) {
        if (SwingUtilities.isRightMouseButton(event)) {
            JPopupMenu menu = new ContextMenu();
            JMenuItem item = new MenuItem(WorkspaceCommand.COPY);
            item.addActionListener(new CopySelectionListener(this));
            menu.add(item);

            item = new MenuItem("Export to Spreadsheet...", ResourceStrings2.ResourceUsageGadget_EXPORT_TO_SPREADSHEET);
            item.addActionListener(new ExportSpreadsheetListener(this));
            // Export is disabled for an empty table. Copy always stays enabled and puts empty text
            // on the clipboard when nothing is selected.
            item.setEnabled(table.getRowCount() > 0);
            menu.add(item);

            SwingUtils.showPopup(menu, table, event);
        }
    }
}
