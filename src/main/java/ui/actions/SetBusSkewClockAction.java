/*
 * Menu listener that makes its owner builder set bus skew between source and destination clocks.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetBusSkewClockAction implements ActionListener
{
  final PathMenuBuilder owner;

  SetBusSkewClockAction(PathMenuBuilder owner)
  {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    owner.runBusSkewClock();
  }
}
