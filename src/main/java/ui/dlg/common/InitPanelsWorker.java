/*
 * Runs the panel's current init task in the background, then its complete task.
 */
package ui.dlg.common;

import ui.frmwork.HSwingWorker;

class InitPanelsWorker extends  HSwingWorker
{
  final AbstractPanelBase panel;
	
  InitPanelsWorker(AbstractPanelBase panel, String name)
  {
    super(name);
    this.panel = panel;
  }

  public Object construct()
  {
  	Runnable task = panel.initTask;
  	if (task != null)
  		task.run();
  	return task;
  }

  public void finished()
  {
    panel.initWorker = null;
    Object obj = getValue();
    // construct returns the task it ran. If scheduleInit replaced it in the meantime, a fresh
    // worker runs the newer task instead, and an interrupted run skips the complete task.
    if (obj != null && panel.initTask != null && obj==panel.initTask)
    {
    	panel.initTask = null;
    	if (panel.completeTask != null && !isInterrupted())
  			panel.completeTask.run();
      panel.waitLabel = null;
      return;
    }
    
    if (panel.initTask != null)
    	panel.startInitWorker();
  }

  protected boolean isCritical() { return true; }
}
