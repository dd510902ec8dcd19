/*
 * Offers a one-item right-click popup that exports the dialog's LUT table to a spreadsheet through
 * the shared table export action, tied to the main window.
 */
package ui.dlg.netlist;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.resource.PaResourceKeys;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.SwingUtils;

class TableExportMouseListener extends MouseAdapter {
    TableExportMouseListener(InstancePropertiesDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void mousePressed(MouseEvent event) {
        // Extending MouseAdapter means only presses are handled; the menu opens on a right-button
        // press and other buttons do nothing.
        if (SwingUtilities.isRightMouseButton(event)) {
            JPopupMenu menu = new ContextMenu();
            String title = "Export to Spreadsheet";
            menu.add(new MenuItem(HTableUtils.getExportToSpreadSheetAction(dialog.m_mainWindow, dialog.lutTable), PaResourceKeys.InstancePropPanels_EXPORT_TO_SPREADSHEET));
            SwingUtils.showPopup(menu, event);
        }
    }

    final InstancePropertiesDialog dialog;
}
