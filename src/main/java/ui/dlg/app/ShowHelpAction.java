/*
 * Opens the help dialog for the listener's proc and passes along the listener's parent component.
 */
package ui.dlg.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.CommandsProcessor;

class ShowHelpAction implements ActionListener
{
  @Override
  public void actionPerformed(final ActionEvent e)
  {
    CommandsProcessor.sharedInstance().showHelpDialog(owner.procName, owner.parent);
  }

  ShowHelpAction(final ProcMenuListener owner)
  {
    this.owner = owner;
  }

  final ProcMenuListener owner;
}
