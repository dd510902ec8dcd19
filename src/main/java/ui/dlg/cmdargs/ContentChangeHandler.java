package ui.dlg.cmdargs;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Refreshes the dialog state whenever the observed component changes.
 */

class ContentChangeHandler
  implements ChangeListener
{
  final CommandsDialog owner;

  ContentChangeHandler( CommandsDialog owner )
    { this.owner = owner; }
  
  /**
   * Any change event, whatever its source, makes the owner dialog refresh its whole state.
   */
  public void stateChanged( ChangeEvent e )
  { owner.updateButtonStates();
  }
}
