/*
 * Looks up the source text of the listener's proc and shows it in a reference dialog titled with
 * the proc name, owned by the listener's parent component.
 */
package ui.dlg.app;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.tclapp.TclAppUtils;
import ui.dlg.common.CommandReferenceDialog;
import ui.utils.Strings;

class ViewSourceAction implements ActionListener
{
  @Override
  public void actionPerformed(final ActionEvent e)
  {
    final String info = TclAppUtils.getAppInfo(owner.panel.appName, owner.procName);
    // When the lookup returns nothing valid, no dialog is shown and the user gets no message.
    if (Strings.isValid(info))
    {
      final CommandReferenceDialog dialog;
      dialog = new CommandReferenceDialog(
          owner.parent, "", info);
      dialog.setTitle("Source Code: " + owner.procName);
      dialog.showDialog();
    }
  }

  ViewSourceAction(final ProcMenuListener owner)
  {
    this.owner = owner;
  }

  final ProcMenuListener owner;
}
