/*
 * A generic paste action: its name is Swing's shared paste action name with the first letter
 * capitalized, its other labels and accelerator come from the workspace PASTE command, and firing
 * it delegates to Swing's shared paste action, which works on the event's source component.
 */
package ui.data;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.TransferHandler;

import ui.frmwork.WorkspaceCommand;
import ui.frmwork.shortcut.HShortcutManager;
import ui.utils.Strings;

class PasteAction extends AbstractAction {
  PasteAction() {
    putValue(Action.NAME, Strings.capitalizeFirstChar((String)TransferHandler.getPasteAction().getValue(Action.NAME)));
    putValue(Action.SHORT_DESCRIPTION, WorkspaceCommand.PASTE.getCaption());
    putValue(Action.LONG_DESCRIPTION, WorkspaceCommand.PASTE.getDescription());
    putValue(Action.SMALL_ICON, WorkspaceCommand.PASTE.getIconSpec().getSmallIcon());
    final String commandKey = WorkspaceCommand.PASTE.getKey();
    putValue(Action.ACCELERATOR_KEY, HShortcutManager.sharedInstance().getAccelerator(commandKey));
  }

  public void actionPerformed(ActionEvent e) {
    TransferHandler.getPasteAction().actionPerformed(e);
  }
}
