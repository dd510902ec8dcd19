package ui.dlg.cmdargs;

/**
 * Forwards the edit panel callbacks to the enclosing commands dialog.
 */

class CommandsDialogCallbacks
  implements DialogCallbacks
{
  final CommandsDialog owner;

  CommandsDialogCallbacks( CommandsDialog owner )
    { this.owner = owner; }

  public void refreshSelection( boolean modified )
    { owner.refreshSelection(); }

  /**
   * Delegates to the owner so the editor is rebuilt the same way as after a tree selection change.
   */
  public void onCommandRemoved()
  { owner.updateFieldsFromSelection(); }

  public void onCommandAdded()
    { owner.nameField.requestFocus(); }
}
