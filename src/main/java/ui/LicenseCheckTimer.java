package ui;

import javax.swing.SwingUtilities;

import ui.frmwork.driveri;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.debug.HDebugUtils;

// Timer to check license while allowing gui to start running
class LicenseCheckTimer extends HTimer {
  final PlanAhead planAhead;
  final MainWindow mainWindow;

  LicenseCheckTimer(PlanAhead planAhead, int mSec, boolean repeats, boolean noTaskOk, String name,
                    MainWindow mainWindow) {
    super(mSec, repeats, noTaskOk, name);
    this.planAhead = planAhead;
    this.mainWindow = mainWindow;
  }

  public void timerActionPerformed() {
    // Outside non-robot regression mode, wait until no command is running.
    // Once allowed to run, the timer is turned off.
    if (HSystem.isRegressionNonRobotMode() || !HSystem.isCommandRunning()) {
      // Stops the timer before startup work is queued, so the startup runnable is queued only
      // once.
      setRepeats(false); stop();
    } else {
      return;
    }
    final MainWindow mainWindowf = mainWindow;
    final Runnable swingRunnable = () -> {
      // Startup is abandoned if the GUI is stopping or shutting down by the time this runs on the
      // Swing thread.
      if (HSystem.isStopGui() || HSystem.isShutdown()) return;
      planAhead.prepareMainWindow();
      if (!planAhead.isMainWindowValid(mainWindowf)) return;
      // Debug-licensed, regression and robot runs skip the real license check.
      final boolean licenseOK = HSystem.isDebugLicensed() || HSystem.isRegressionOrRobotMode() || driveri.checkLicense();
      if (!licenseOK) planAhead.showLicenseDialog(mainWindowf);
      MainWindow.updateDiskless();
      planAhead.finishStartup();
      //Clean up of stale debug and log files
      HDebugUtils.removeStaleDebugLogFiles();
    };
    SwingUtilities.invokeLater(swingRunnable);
  }
}
