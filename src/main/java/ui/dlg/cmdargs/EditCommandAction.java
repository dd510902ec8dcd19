/*
 * Opens an argument dialog filled with the owner's current arguments and command name, then blocks
 * until it closes.
 */
package ui.dlg.cmdargs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.customcmd.ArgumentList;

/**
 * Launch a dialog window to modify the arguments to a command.
 */

class EditCommandAction
  implements ActionListener
{
  final CommandsDialog owner;

  EditCommandAction( CommandsDialog owner )
    { this.owner = owner; }

  public void actionPerformed( ActionEvent e )
  { CommandArgsDialog dialog = new CommandArgsDialog
      ( owner, owner.commandArgs, owner.getCommandName() );
    dialog.showDialog();
    if ( dialog.isOK() )
    { ArgumentList argList = dialog.getArgList();
      // Only an OK result copies the edited list into the owner; a cancelled dialog leaves
      // commandArgs and the buttons unchanged.
      owner.commandArgs = new ArgumentList( argList );
      owner.updateButtonStates();
    }
  }
}
