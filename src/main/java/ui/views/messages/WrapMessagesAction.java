/*
 * Action behind the Wrap Messages checkbox: its name and tooltip are set here, and its long
 * description comes from the resource strings. When toggled, it reads the checkbox the mouse
 * listener stored on the dialog, then applies and stores that wrap setting.
 */
package ui.views.messages;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;

class WrapMessagesAction extends AbstractAction {
  final  MessageDialog dialog;
  WrapMessagesAction(MessageDialog dialog) {
    super();
    this.dialog = dialog;
    String wrapMessages = "Wrap Messages";
    this.putValue(NAME, wrapMessages);
    this.putValue(SHORT_DESCRIPTION, wrapMessages);
    this.putValue(LONG_DESCRIPTION , HResourceUtils.getDescription(ResourceStrings.CmdMsgDialog_WRAP_MESSAGES));
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    // Relies on dialog.wrapCheckBox being the checkbox that MessageMouseListener created with this
    // action.
    dialog.setWrapCriticalWarnings(dialog.wrapCheckBox.isSelected());
  }
}
