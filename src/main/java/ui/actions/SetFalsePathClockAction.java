/*
 * Menu listener that makes its owner builder set a false path from the source clock to the
 * destination clock.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetFalsePathClockAction implements ActionListener 
{
  final PathMenuBuilder owner;
  
  SetFalsePathClockAction(PathMenuBuilder owner)
  {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    owner.runFalsePathClock();
  }
}
