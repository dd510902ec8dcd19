/*
 * Popup action that copies the selection by running the tab's COPY workspace command.
 */
package ui.views.scratchpad;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.frmwork.CommandHandler;
import ui.frmwork.WorkspaceCommand;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;

/**
 * Popup action that copies the selected objects through the tab's Copy command.
 */
class CopyObjectAction extends AbstractAction {
   final ScratchPad scratchPad;

   CopyObjectAction(ScratchPad scratchPad) {
      super();
      this.scratchPad = scratchPad;

      putValue(Action.ACTION_COMMAND_KEY, "eco.clone"); //$NON-NLS-1$
      putValue(Action.SHORT_DESCRIPTION, "Copy an object"); //$NON-NLS-1$
      putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(ResourceStrings2.ScratchPad_COPY_OBJECT));
      putValue(Action.NAME, "Copy Object"); //$NON-NLS-1$

      // Disable the menu based on the command state
      CommandHandler command = scratchPad.view.findCommand(WorkspaceCommand.COPY);
      setEnabled(command != null && command.canRunCommand());
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      // The command is looked up again at click time, because the handler found at construction
      // may no longer apply.
      CommandHandler command = scratchPad.view.findCommand(WorkspaceCommand.COPY);
      // A missing command at click time makes the action do nothing. canRunCommand is not checked
      // here, only at construction.
      if (command != null) {
         command.runCommand();
      }
   }
}
