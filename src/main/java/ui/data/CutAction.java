/*
 * A generic cut action: its name is Swing's shared cut action name with the first letter
 * capitalized, its other labels and accelerator come from the workspace CUT command, and firing it
 * delegates to Swing's shared cut action, which works on the event's source component.
 */
package ui.data;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.TransferHandler;

import ui.frmwork.WorkspaceCommand;
import ui.frmwork.shortcut.HShortcutManager;
import ui.utils.Strings;

class CutAction extends AbstractAction {
  CutAction() {
    putValue(Action.NAME, Strings.capitalizeFirstChar((String)TransferHandler.getCutAction().getValue(Action.NAME)));
    putValue(Action.SHORT_DESCRIPTION, WorkspaceCommand.CUT.getCaption());
    putValue(Action.LONG_DESCRIPTION, WorkspaceCommand.CUT.getDescription());
    putValue(Action.SMALL_ICON, WorkspaceCommand.CUT.getIconSpec().getSmallIcon());
    final String commandKey = WorkspaceCommand.CUT.getKey();
    putValue(Action.ACCELERATOR_KEY, HShortcutManager.sharedInstance().getAccelerator(commandKey));
  }

  public void actionPerformed(ActionEvent e) {
    TransferHandler.getCutAction().actionPerformed(e);
  }
}
