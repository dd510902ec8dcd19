package ui.dlg.constraints;

import ui.utils.HTimer;

/**
 * Timer that, each time it fires, shows the clock networks results once the show action's panel
 * has a results view, and then stops itself.
 */
class ReportVisibilityTimer extends HTimer {

  final ShowClockNetworksReportAction action;


  ReportVisibilityTimer(ShowClockNetworksReportAction action,
      int delay, boolean startTimer, int hideAfter, String timingName) {
    super(delay, startTimer, hideAfter, timingName);
    this.action = action;
  }

  @Override
  public void timerActionPerformed() {
   
    if (action.dialog.getResultsView() != null) {
      action.dialog.showClockNetworksResults();
      stop();
    }
  }
}
