package ui.dlg.cmdargs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the state of the option check box to the dialog.
 */

class ToggleSelectionAction
  implements ActionListener
{
  final CommandsDialog owner;

  ToggleSelectionAction( CommandsDialog owner )
    { this.owner = owner; }

  /**
   * The box is read after the click has toggled it, so the owner receives the new checked state.
   */
  public void actionPerformed( ActionEvent e )
  { owner.setIconEnabled( owner.toolbarCheckBox.isSelected() ); }
}
