/*
 * Menu listener that makes its owner builder set maximum delay from the selected startpoints to
 * endpoints.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetMaxDelayStartEndAction implements ActionListener 
{
  final PathMenuBuilder owner;
  
  SetMaxDelayStartEndAction(PathMenuBuilder owner)
  {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    owner.runMaxDelayStartEnd();
  }
}
