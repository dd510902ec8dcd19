package ui.dlg.cmdargs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.customcmd.CommandInfo;

/**
 * Handles the user clicking on the save button.
 */

class SaveCommandAction
  implements ActionListener
{
  final CommandsDialog owner;

  SaveCommandAction( CommandsDialog owner )
    { this.owner = owner; }

  public void actionPerformed( ActionEvent e )
  {
    // If there is no selection, we will create a new command.

    if ( owner.getCommandTree().getSelectionCount() == 0 )
    { CommandInfo info
        = new CommandInfo( owner.nameField.getText() );
      owner.saveCommand( info );
      // The command is saved before it is added, so the tree receives a command already filled
      // from the edit fields.
      owner.commandTree.addCommandNode( info );
    }

    // Otherwise, we will just update the current command.

    else
    { if ( !owner.validateName( owner.nameField.getText(),
                               owner.getSelectedCommand() ) )
      { String name = owner.getSelectedCommand().getDisplayName();
        owner.nameField.setText( name );
        owner.nameField.requestFocus();
        owner.nameField.selectAll();
        // A name mismatch restores the command's name and stops here, without saving, recapturing
        // the baseline or refreshing the state.
        return;
      }
      owner.refreshSelection();
    }
    // The baseline is recaptured after both paths, so the current fields no longer count as
    // changed.
    owner.savedShortcuts = owner.shortcutEditor.getShortcutsForSelectedCommand();
    owner.updateButtonStates();
  }
}
