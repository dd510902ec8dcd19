/*
 * Toolbar action whose only effect is asking the message panel to rebuild its table through
 * updateTable. The constructor fills the Swing action keys for the command, tooltip, localized
 * long description and large trash icon.
 */
package ui.views.crossprobe;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;

class CleanUpMessagesAction extends AbstractAction {
  final MessagePanel view;

  public CleanUpMessagesAction(MessagePanel view) {
    this.view = view;
    putValue("ActionCommandKey","cleanUpMessages");
    putValue("ShortDescription","Discard User Created Messages");
    String str = "Clear messages resulting from user executed Tcl commands";
    putValue("LongDescription",HResourceUtils.getDescription(
        PaResourceKeys.MsgView_CLEAR_MESSAGES_RESULTING_FROM_USER_EXECUTED_TCL));
    putValue("SwingLargeIconKey",HIcon.TRASH.getIcon());
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // The action keeps no message state; the panel does all the work.
    this.view.updateTable();
  }
}
