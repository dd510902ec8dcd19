/*
 * Timer callback that ProjectStateTracker hands to its HTimer. Each tick calls updateState with
 * null reasons.
 */
package ui.project;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StateUpdateListener implements ActionListener
{    
  StateUpdateListener(ProjectStateTracker stateTracker)
  {
    owner = stateTracker;
  }

  public void actionPerformed(ActionEvent e)
  {
    owner.updateState(null);
  }

  final ProjectStateTracker owner;
  
}
