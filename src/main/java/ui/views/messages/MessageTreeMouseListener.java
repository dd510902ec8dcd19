/*
 * Opens a one-item Copy Message popup when the message tree is right-clicked over a row; choosing
 * the item copies the selection through the dialog.
 */
package ui.views.messages;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.resource.ResourceStrings;
import ui.utils.swing.SwingUtils;

class MessageTreeMouseListener extends MouseAdapter {

    final MessageDialog2 dialog;

    MessageTreeMouseListener(MessageDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // Testing both the button and the row keeps the popup away from left clicks and from empty
        // tree space.
        if (SwingUtilities.isRightMouseButton(e) && dialog.isOnTreeItem(e)) {
            JPopupMenu menu = new ContextMenu();
            JMenuItem copyItem = new MenuItem("Copy Message",
                    ResourceStrings.CmdMsgTreeDialog_COPY_MESSAGE);
            // The item listener is given this object so it can reach the dialog through its dialog
            // field.
            copyItem.addActionListener(new CopyMenuItemListener(this));
            menu.add(copyItem);
            SwingUtils.showPopup(menu, dialog.messageTree, e);
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (SwingUtils.isDoubleClick(e)) {
            // double-click does nothing
        }
    }

}
