/*
 * Menu listener that makes its owner builder set bus skew from the selected startpoints to
 * endpoints.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetBusSkewStartEndAction implements ActionListener
{
  final PathMenuBuilder owner;

  SetBusSkewStartEndAction(PathMenuBuilder owner)
  {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    owner.runBusSkewStartEnd();
  }
}
