/*
 * Shows a device message carried in an XgdHeader once the application is idle. The repeating
 * HTimer calls timerActionPerformed on each interval. Ticks are skipped while a command runs or
 * the GUI is busy. The first idle tick stops the timer and queues one dialog on the Swing event
 * thread.
 */
package ui.data.xgd.utils;

import javax.swing.SwingUtilities;

import ui.data.xgd.proto.XgdHeader;
import ui.utils.HSystem;
import ui.utils.HTimer;

/**
 * A timer for activating and displaying xgd header messages.
 */
class XgdDeviceMessageTimer extends HTimer {
  
  /** The xgd header. */
  final XgdHeader header;
  
  /**
   * Constructor initializes the timer.
   * @param initialDelay The delay in milliseconds
   * @param repeatInterval True if the timer repeats
   * @param coalesce True if multiple pending events should be merged into one
   * @param name The timers name.
   * @param xgdHeader The xgd header.
   */
  XgdDeviceMessageTimer(int initialDelay, boolean repeatInterval, boolean coalesce, String name, XgdHeader xgdHeader) {
    super(initialDelay, repeatInterval, coalesce, name);
    header = xgdHeader;
  }
  
  /**
   * Timer action method run after each interval.
   */
  @Override
  public void timerActionPerformed() {
	// Returning here leaves the timer repeating, so the idle check is simply retried on the next
	// interval.
	if (HSystem.isCommandRunning() || HSystem.isGuiBusy()) {
      return;
	}
	
	// this timer is done--if command is still running it will occur again
	this.setRepeats(false);
	this.stop();
	
	// Only one message is ever shown per header: info takes priority over warning, and warning
	// over error.
	if (header.hasInfoMsg()) {
      SwingUtilities.invokeLater(() -> HSystem.showInfoMessage(header.getInfoMsg().toStringUtf8(), "Device Information"));
      
	} else if (header.hasWarnMsg()) {
      SwingUtilities.invokeLater(() -> HSystem.showWarningMessage(header.getWarnMsg().toStringUtf8(), "Device Warning", HSystem.isRegressionOrRobotMode()));

	} else if (header.hasErrorMsg()) {
      SwingUtilities.invokeLater(() -> HSystem.showErrorMessage(header.getErrorMsg().toStringUtf8(), "Device Error", HSystem.isRegressionOrRobotMode()));
	}
  }
}
