/*
 * Menu action that runs the customize-menus command for the listener's proc, using the tab of the
 * detail panel that the listener belongs to.
 */
package ui.dlg.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandHandler;
import ui.views.commands.CustomizeMenusCmd;

class CreateCommandAction implements ActionListener
{
  @Override
  public void actionPerformed(final ActionEvent e)
  {
    final CommandHandler handler = new CustomizeMenusCmd(
        owner.panel.tab, owner.procName);
    // If the handler refuses, nothing happens and no message is shown.
    if (handler.canRunCommand())
    {
      handler.runCommand();
    }
  }

  CreateCommandAction(final ProcMenuListener owner)
  {
    this.owner = owner;
  }

  final ProcMenuListener owner;
}
