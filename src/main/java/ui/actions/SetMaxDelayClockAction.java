/*
 * Menu listener that makes its owner builder set maximum delay from the source clock to the
 * destination clock.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetMaxDelayClockAction implements ActionListener 
{
  final PathMenuBuilder owner;
  
  SetMaxDelayClockAction(PathMenuBuilder owner)
  {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    owner.runMaxDelayClock();
  }
}
