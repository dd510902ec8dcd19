/*
 * Shows a context menu with one copy item when the right mouse button is pressed, placed on the
 * owner's details area; other buttons are ignored.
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

class ExceptionPopupListener extends MouseAdapter
{
    HExceptionDialog owner;

    ExceptionPopupListener(HExceptionDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent evt)
    {
        if (SwingUtilities.isRightMouseButton(evt))
        {
            // A new menu is built on every right press, so no menu state carries over between
            // clicks.
            JPopupMenu menu = new ContextMenu();
            JMenuItem copyDetailsMenuItem = new MenuItem("Copy Content", RdiResource.HExceptionDialog_COPY_CONTENT);
            copyDetailsMenuItem.addActionListener(new CopyContentListener(this));
            menu.add(copyDetailsMenuItem);
            SwingUtils.showPopup(menu, owner.detailsArea, evt);
        }
    }
}
