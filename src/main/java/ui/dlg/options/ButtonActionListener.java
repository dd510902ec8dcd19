/*
 * Forwards every action event from the control it is registered on to the owning
 * WindowBehaviorPage by calling fireApplyAndCancel(), ignoring the event's details.
 */
package ui.dlg.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//##############################################################################
class ButtonActionListener implements ActionListener
//##############################################################################
{
  //============================================================================
  ButtonActionListener(WindowBehaviorPage owner)
  //============================================================================
  {
    // The owner is fixed at construction and reused for every event this listener receives.
    this.owner = owner;
  }

  //============================================================================
  @Override
  public void actionPerformed(ActionEvent e)
  //============================================================================
  {
    // Called for any action, whether or not a value actually changed.
    owner.fireApplyAndCancel();
  }

  //============================================================================
  // Fields
  //============================================================================

  final WindowBehaviorPage owner;
}
