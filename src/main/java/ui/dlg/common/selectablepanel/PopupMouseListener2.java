package ui.dlg.common.selectablepanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.frmwork.str.HSTRUtils;
import ui.resource.RdiResource;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.SwingUtils;

class PopupMouseListener2 extends MouseAdapter {

    final AbstractSelectableTablePanel panel;

    PopupMouseListener2(AbstractSelectableTablePanel panel) {
        this.panel = panel;
    }

    /**
     * mousePressed
     * @param e MouseEvent
     */
    @Override
    public void mousePressed(final MouseEvent e) {
        // Only a popup trigger gets past here, and only when the panel isn't set to ignore right
        // clicks.
        if (!SwingUtils.isPopupTrigger(e) || panel.ignoreRightMouseClick) {
            return;
        }

        //remap selection
        panel.adjustActiveSelection(e);

        //notify component of right click -- implemented in subclass if required
        panel.processRightMouseEvent(e);

        //show popup menu?
        if (!panel.hasPopup()) {
            return;
        }
        // From here the order of steps decides the order of the menu's items.
        JPopupMenu menu = new ContextMenu();

        //focus the selection on the kind of the selected object
        Selectable selectedObject = panel.getSelectedObject();
        if (selectedObject != null) {
            ResourceItem kind = selectedObject.getKind();
            // Narrows the selection to the kind of the selected object before the subclass fills
            // the menu.
            panel.getSelection().focusType(kind, panel);
        }

        //init popup menu according to subclass specification
        panel.initPopup(menu);
        if (menu.getComponentCount() > 0) {
            // The separator goes in only when the subclass added items, so an empty menu never
            // starts with a separator.
            menu.addSeparator();
        }

        //add export menu items?
        panel.addExportMenuItems(menu);

        //add export table to spreadsheet item?
        String spreadSheetExportName = "Export to Spreadsheet...";
        if (panel.spreadSheetExportDisplayed) {
            MenuItem spreadsheetItem = new MenuItem(HTableUtils.getExportToSpreadSheetAction(panel.getTopLevelWindow(), panel.m_sortableTable), RdiResource.AbstractSelectableTablePanel_EXPORT_TO_SPREADSHEET);
            spreadsheetItem.setIconVisible(false);
            menu.add(spreadsheetItem);
        }

        //invoke any component listeners
        final MouseEvent currEvent = e;
        // Deferred to a later event; the event is exposed on the panel only while the listeners
        // run and is cleared afterwards.
        SwingUtilities.invokeLater(() -> {
            if (panel.strComponentListener == null) {
                return;
            }

            panel.m_lastStrMouseEvent = currEvent;
            HSTRUtils.processSTREvent(panel.strComponentListener, false);
            panel.m_lastStrMouseEvent = null;
        });

        //show popup if items have been inserted
        if (menu.getComponentCount() > 0) {
            // A menu still empty after every step is never shown.
            SwingUtils.showPopup(menu, e);
        }

    }
}
