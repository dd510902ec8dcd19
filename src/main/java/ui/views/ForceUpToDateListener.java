/*
 * Click handler for the force up-to-date link: it reaches the host through the action's
 * StaleInfoPanel, and unless a check stops it, it starts a ForceUpToDateTask in a TaskDialog on
 * the host's top-level frame.
 */
package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.common.TaskDialog;

class ForceUpToDateListener implements ActionListener 
{
  final ForceUpToDateAction owner; 

  ForceUpToDateListener(ForceUpToDateAction action) 
  { 
    owner = action;  
  }

  public void actionPerformed(ActionEvent e)
  {
    // The host is null when the StaleInfoPanel was built from null or empty input and setHost was
    // never called.
    if (owner.owner.host == null)
      return;
    
    if (owner.owner.host.checkBackgroundProgressBar())
      return;
       
    ForceUpToDateTask task = new ForceUpToDateTask(this, owner.owner.host);
    new TaskDialog(owner.owner.host.getTopLevelFrame(), task).startLongTask();
  }
}
