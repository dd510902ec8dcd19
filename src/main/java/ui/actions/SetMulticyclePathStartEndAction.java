/*
 * Menu listener that makes its owner builder set a multicycle path from the selected path
 * startpoints to their endpoints.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetMulticyclePathStartEndAction implements ActionListener 
{
  final PathMenuBuilder owner;
  
  SetMulticyclePathStartEndAction(PathMenuBuilder owner)
  {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    owner.runMulticycleStartEnd();
  }
}
