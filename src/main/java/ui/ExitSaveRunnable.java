package ui;

import ui.utils.HSystem;

class ExitSaveRunnable implements Runnable {

  final ExitAppRunnable exitRunnable;

  ExitSaveRunnable(final ExitAppRunnable exitAppRunnable) {
    this.exitRunnable = exitAppRunnable;
  }

  public void run() {
    // Save the screen size and layout information.
    exitRunnable.targetWindow.saveLayoutData();

    // The project is closed only after preCloseProject agrees; if it is cancelled, the exit stops
    // and the layout has already been saved.
    if (exitRunnable.targetWindow.getPlanAheadTab() != null) {
      // If the pre-close is canceled, then abort the exit
      if (!exitRunnable.targetWindow.getPlanAheadTab().closeSimulation(null, true, false, false, HSystem.isWaveformStandaloneMode())) {
        return;
      }
      exitRunnable.targetWindow.getPlanAheadTab().closeProgramDebug(false, null, false, false);
    }

    if (HSystem.isWaveformStandaloneMode()) {
      PlanAhead.sharedInstance().close();
    }
    else {
      // Issue a command to exit the GUI
      byte DONOT_SAVE_STATE = 0;
      boolean ERROR_CHECK = false;
      boolean FORCE_EXIT = true;
      HSystem.tclExit(DONOT_SAVE_STATE, ERROR_CHECK, FORCE_EXIT, false);
    }
  }
}
