/*
 * Handles the wrap button. Its selection switches the limited-messages bar between bottom and
 * default borders. Selecting it while wrapping with limited messages shows the limit dialog before
 * calling setLineWrapping(true).
 */
package ui.views.crossprobe;

import com.jidesoft.swing.JideButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WrapButtonListener implements ActionListener {
  final MessagePanel view;
  final JideButton button;

  WrapButtonListener(MessagePanel view, JideButton button) {
    this.view = view;
    this.button = button;
  }

  @Override
  public void actionPerformed(ActionEvent evt) {
    if (this.button.isSelected()) {
      view.limitedMessagesBar.setBottomBorder();
    } else {
      view.limitedMessagesBar.setDefaultBorder();
    }
    if ((this.button.isSelected())&&(view.isWrapping())&&(view
        .hasLimitedMessages())) {
      MessageLimitDialog dlg = new MessageLimitDialog(view,view,
          view.messageTable.getMessageCount(),view.messageTable.getVisibleCount());
      dlg.showDialog();
      // Cancelling skips the wrapping call, but the border has already changed.
      if (dlg.isCancel()) {
        return;
      }
      view.setLineWrapping(true);
    }
  }
}
