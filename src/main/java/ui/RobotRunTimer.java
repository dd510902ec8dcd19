package ui;

import ui.frmwork.event.EventSuspender;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.HUtils;

// A timer task that when it triggers, causes our robot to run
class RobotRunTimer extends HTimer {
  final PlanAhead planAhead;
  final String robotScript;

  /**
   * Creates a new RobotRunTimer.
   *
   * @param delayInitialMS initial delay (msecs) before repeats are started (HTimer)
   * @param repeats true if the HTimer repeats eventually
   * @param name a name for the timer.
   * @param robotScript the script to run as the robot.
   */
  RobotRunTimer(PlanAhead planAhead, int delayInitialMS, boolean repeats, String name, String robotScript) {
    super(delayInitialMS, repeats, name);
    this.planAhead = planAhead;
    this.robotScript = robotScript;
  }

  /**
   * Stops the timer and runs the robot script.
   */
  public void timerActionPerformed() {
    // Stopped first so the robot script runs only once, even when the timer was created repeating.
    stop();
    // Without a debug license all timers are disabled and an error is reported instead of running
    // the script.
    if(!HSystem.isDebugLicensed()) { // disable robots for customer compile
      HTimer.setDisableAllTimers(true);
      HRobotUtils.error("Robot is not supported with a customer build of Vivado",true);
      return;
    }
    // Events stay suspended while the robot runs; an exception from the script would leave them
    // suspended.
    EventSuspender.setSuspended(true);
    HUtils.runRobot(robotScript);
    EventSuspender.setSuspended(false);
  }
}
