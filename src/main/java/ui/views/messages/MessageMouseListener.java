/*
 * Handles mouse input on the message list: a right press builds a new context menu with Copy
 * Message and a Wrap Messages checkbox, and a double-click opens the Messages view. Because the
 * menu is rebuilt on every right press, the checkbox shows the current preference. The checkbox is
 * stored on the dialog so WrapMessagesAction can read its state.
 */
package ui.views.messages;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.actions.ResourceCheckBoxMenuItem;
import ui.resource.ResourceStrings;
import ui.utils.swing.SwingUtils;

class MessageMouseListener extends MouseAdapter { 
  final  MessageDialog dialog;
  MessageMouseListener(MessageDialog dialog) { 
    this.dialog = dialog;
  }
      
  @Override
  public void mousePressed(MouseEvent e) {
    if (SwingUtilities.isRightMouseButton(e)) {
      JPopupMenu cellPopup = new ContextMenu();
      
      // Copy message to clipboard
      
      JMenuItem menuItem = new MenuItem("Copy Message", ResourceStrings.CmdMsgDialog_COPY_MESSAGE);
      menuItem.addActionListener(new CopyActionListener(this));
      cellPopup.add(menuItem);
      
      // Wrap messages toggle
      
      String wrapMessages = "Wrap Messages";
      // Replaces any earlier checkbox on the dialog; WrapMessagesAction reads this one when it is
      // toggled.
      dialog.wrapCheckBox = new ResourceCheckBoxMenuItem(new WrapMessagesAction(dialog), ResourceStrings.CmdMsgDialog_WRAP_MESSAGES);
      dialog.wrapCheckBox.setSelected(dialog.isWrapCriticalWarnings());
      cellPopup.add(dialog.wrapCheckBox);
      SwingUtils.showPopup(cellPopup, dialog.messageList, e);
    }
  }
  
  @Override
  public void mouseClicked(MouseEvent mouseEvent) {
    // Double-click on a message opens the Messages view
    if (SwingUtils.isDoubleClick(mouseEvent)
        && dialog.msgViewButton != null && dialog.msgViewButton.isVisible()) {
      dialog.openMessagesView();
    }
  }
}
