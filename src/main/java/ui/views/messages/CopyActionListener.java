/*
 * Handles the context menu's Copy Message item: it reaches the dialog through the mouse listener
 * that built the menu and copies the selected messages to the clipboard.
 */
package ui.views.messages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyActionListener implements ActionListener {
  final  MessageMouseListener mouseListener;
  CopyActionListener(MessageMouseListener mouseListener) {
    this.mouseListener = mouseListener;
  }
  
  @Override
  public void actionPerformed(ActionEvent evt) {
    mouseListener.dialog.copyMessagesToClipboard();
  }
}
