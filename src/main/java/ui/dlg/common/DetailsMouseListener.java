/*
 * Opens a context menu with one Copy Content item when the right mouse button is pressed over the
 * out-of-memory dialog's details area.
 */
package ui.dlg.common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.resource.RdiResource;
import ui.utils.swing.SwingUtils;

class DetailsMouseListener extends MouseAdapter {
    final OutOfMemoryDialog dialog;

    DetailsMouseListener(OutOfMemoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void mousePressed(final MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
            // A new menu and item are built on every right press, so no menu state carries over
            // between clicks; the popup appears at the event point over the dialog's details area.
            JPopupMenu contextMenu = new ContextMenu();
            JMenuItem item = new MenuItem("Copy Content", RdiResource.HMemoryErrorDialog_COPY_CONTENT);
            item.addActionListener(new CopyActionListener(this));
            contextMenu.add(item);
            SwingUtils.showPopup(contextMenu, dialog.detailsArea, e);
        }
    } // end mousePressed
}
