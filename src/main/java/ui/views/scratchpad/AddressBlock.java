/*
 * Button listener that runs a command through the handler the navigator finds for it.
 */
package ui.views.scratchpad;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Command;
import ui.views.commands.TabCommand;

/**
 * Listener of a navigator button: runs the button's command through the handler the navigator
 * finds for it, when that handler can run.
 */
class AddressBlock implements ActionListener {
   AddressBlock(NavigatorView navigator, Command command) {
      m_navigator = navigator;
      m_command = command;
   }

   public void actionPerformed(ActionEvent e) {
      // The handler is looked up on each click, not at construction, so it follows whichever frame
      // is active then.
      TabCommand handler = m_navigator.findTabCommand(m_command);
      // A missing handler, or one that cannot run now, makes the click do nothing.
      if (handler != null && handler.canRunCommand()) {
         handler.runCommand();
      }
   }

   final NavigatorView m_navigator;
   private final Command m_command;
}
