/*
 * Repeating timer that waits until no command, long task or critical thread is running, then
 * starts the panel's init worker.
 */
package ui.dlg.common;

import ui.frmwork.HSwingWorker;
import ui.utils.HSystem;
import ui.utils.HTimer;

class InitLaterTimer extends HTimer
{
	final AbstractPanelBase panel;

	InitLaterTimer(AbstractPanelBase panel, int delay, boolean repeat, boolean startImmediately, String name)
	{
		super(delay, repeat, startImmediately, name);
		this.panel = panel;
	}

  public void timerActionPerformed()
  {
  	// With no init task left to run, the timer stops and clears its slot in the panel.
  	if (panel.initTask == null)
    {
    	panel.refreshTimer = null;
    	this.stop();
      return;
    }

  	if (HSystem.isCommandRunning() || HSystem.isLongTaskRunning() || HSwingWorker.isCriticalThreadRunning())
  		return;

    this.stop();
    panel.refreshTimer = null;
    if (panel.waitLabel != null)
    	panel.waitLabel.setText("Computing statistics. Please wait..");		
    panel.startInitWorker();
  }
}
