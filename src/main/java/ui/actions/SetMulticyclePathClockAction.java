/*
 * Menu listener that makes its owner builder set a multicycle path from the source clock to the
 * destination clock.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetMulticyclePathClockAction implements ActionListener 
{
  final PathMenuBuilder owner;
  
  SetMulticyclePathClockAction(PathMenuBuilder owner)
  {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    owner.runMulticycleClock();
  }
}
