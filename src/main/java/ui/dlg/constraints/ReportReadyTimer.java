/*
 * Timer that, each time it fires, checks whether the action's panel has a results view yet. Once
 * it does, it shows the clock networks results and stops.
 */
package ui.dlg.constraints;

import ui.utils.HTimer;

class ReportReadyTimer extends HTimer {

  final ClockNetworksReportAction action;


  ReportReadyTimer(ClockNetworksReportAction action,
      int delay, boolean startTimer, int hideAfter,
      String timingName) {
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
