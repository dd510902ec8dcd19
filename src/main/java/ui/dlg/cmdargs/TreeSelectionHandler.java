package ui.dlg.cmdargs;

import javax.swing.JOptionPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.frmwork.customcmd.CommandInfo;
import ui.utils.swing.MessageDialogs;

/**
 * Handle the user selecting a different command in the tree.
 */

class TreeSelectionHandler
  implements TreeSelectionListener
{
  /**
   * Set while this handler puts the old selection back itself, so the event that causes is ignored
   * and the checks do not run again.
   */
  boolean updatingSelection = false;
  /**
   * Selection count from the previous event; the dirty checks only run when exactly one command
   * was selected before the change.
   */
  int lastSelectionCount = 0;

  final CommandsDialog owner;

  TreeSelectionHandler( CommandsDialog owner )
    { this.owner = owner; }

  public void valueChanged( TreeSelectionEvent e )

  // Called when the user has clicked a new node in the command tree.
  // We may have to save any updates in place before updating
  // all the GUI elements for the new selection.
  {
    if ( updatingSelection )
      return;

    // See if we can move on from the current selection.

    boolean proceed = true;
    // The old lead path is null when nothing was selected before, so there is nothing to save and
    // the switch goes ahead.
    TreePath path = e.getOldLeadSelectionPath();
    if ( path != null )
    { DefaultMutableTreeNode node =
        (DefaultMutableTreeNode) path.getLastPathComponent();
      CommandInfo info =
        (CommandInfo) node.getUserObject();
      if ( lastSelectionCount == 1 )

        // If there is only a single selection and it is dirty, we have
        // to make a few checks before switching selections.

        if ( owner.isUnchangedOrNoConflict( info ) )
        {
          // If the name field does not match the command, restore the
          // name and stay on the current selection.

          if ( !owner.validateName( owner.nameField.getText(), info ) )
          { String newName = info.getDisplayName();
            owner.nameField.setText( newName );
            owner.nameField.requestFocus();
            owner.nameField.selectAll();
            // The name does not match, so the name is restored and focused with its text selected.
            // Further down, the tree is moved back to the old path.
            proceed = false;
          }

          // Otherwise, ask if it is OK to move to the new selection.
          // This may cause the current command to be saved.

          else
          { int code = MessageDialogs.showConfirm
              ( owner, "The edit fields have changed. Do you want to save " +
               "the changes before changing the selection?",
               "Customize Commands",
               JOptionPane.YES_NO_CANCEL_OPTION,
               JOptionPane.QUESTION_MESSAGE );
            // Yes saves and then switches, No drops the edits and switches, and Cancel keeps the
            // old selection.
            if ( code == JOptionPane.YES_OPTION )
              owner.saveCommand( info );
            else if ( code == JOptionPane.CANCEL_OPTION )
              proceed = false;
          }
        }
    }
    // This is recorded on every event handled here, and taken again when the selection is
    // reverted below.
    lastSelectionCount = owner.commandTree.getSelectionCount();

    // Manage the selection.

    if ( proceed )
    { owner.updateFieldsFromSelection();
      owner.savedShortcuts = owner.shortcutEditor.getShortcutsForSelectedCommand();
      // The shortcuts just taken are the baseline for later dirty checks; the buttons follow
      // it.
      owner.updateButtonStates();
    }
    else
    { updatingSelection = true;
      owner.getCommandTree().setSelectionPath( path );
      lastSelectionCount = owner.commandTree.getSelectionCount();
      updatingSelection = false;
    }

    // Update the GUI command state.

    owner.updateButtonStates();
  }
}
