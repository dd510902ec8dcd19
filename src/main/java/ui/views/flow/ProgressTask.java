/*
 * Cancel task that refreshState hands to the progress display. When run it does nothing if the
 * main tab's checkBackgroundProgressBar returns true; otherwise it either cancels the
 * implementation run or, after confirmation, opens the reset/delete dialog for the collected runs.
 */
package ui.views.flow;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.dlg.incremental.ResetOrDeleteRunsTask;
import ui.views.save.ContentView;

class ProgressTask implements Runnable {
  final boolean implementing;
  final boolean synthesis;
  final ArrayList runs;
  final StateMonitorPanel owner;
  ProgressTask(final StateMonitorPanel monitor, final boolean implementing, final boolean synth, final ArrayList runs) {    
    owner = monitor;
    this.implementing = implementing;
    this.synthesis = synth;
    this.runs = runs;
  }

  @Override
  public void run() {
    if(owner.m_mainWindow.getPlanAheadTab().checkBackgroundProgressBar()) {
      return;
    }
    
    if (implementing) {
      owner.cancelImplementation();
    } else {  
      // The synthesis flag only selects the confirmation wording; refreshState sets it when the
      // active run is the current experiment run.
      if (owner.confirmCancel(synthesis) == JOptionPane.YES_OPTION) {
          ResetOrDeleteRunsTask.showTaskDialog(owner.m_mainWindow.getTopLevelAncestor(), owner.m_project, runs, true, null);
        } 
    }
  }
}
