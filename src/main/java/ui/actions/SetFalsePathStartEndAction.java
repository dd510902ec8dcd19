/*
 * Menu listener that makes its owner builder set a false path from the selected startpoints to
 * endpoints.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetFalsePathStartEndAction implements ActionListener 
{
  final PathMenuBuilder owner;
  
  SetFalsePathStartEndAction(PathMenuBuilder owner)
  {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    owner.runFalsePathStartEnd();
  }
}
