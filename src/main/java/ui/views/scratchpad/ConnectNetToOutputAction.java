/*
 * Swing action that runs the connect-net-to-top-port command from the scratch pad. The handler is
 * looked up on the scratch pad's view, its enabled state is read once when the action is built,
 * and it is run when the action fires.
 */
package ui.views.scratchpad;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;

class ConnectNetToOutputAction extends AbstractAction {
   final ScratchPad scratchPad;

   ConnectNetToOutputAction(ScratchPad scratchPad) {
      super();
      this.scratchPad = scratchPad;

      putValue(Action.ACTION_COMMAND_KEY, "eco.connect_net_to_output"); //$NON-NLS-1$
      String shortDesc = "Connect net to output port"; //$NON-NLS-1$
      putValue(Action.SHORT_DESCRIPTION, shortDesc);
      String longDesc = HResourceUtils.getDescription(ResourceStrings2.ScratchPad_CONNECT_NET_TO_OUTPUT_PORT);
      putValue(Action.LONG_DESCRIPTION, longDesc);
      putValue(Action.NAME, "Connect Net to Output Port"); //$NON-NLS-1$

      // Disable the menu based on the command state
      CommandHandler command = scratchPad.view.findCommand(ActionCommand.ECO_CONNECT_NET_TO_TOP_PORT);
      assert command != null;
      // Enabled state is computed here only, from the handler found at construction.
      setEnabled(command.canRunCommand());
   }
   
   @Override
   public void actionPerformed(ActionEvent event) {
      CommandHandler command = scratchPad.view.findCommand(ActionCommand.ECO_CONNECT_NET_TO_TOP_PORT);
      assert command != null;
      // The handler is looked up again on each invocation rather than kept from the constructor.
      command.runCommand();
   }   
}
