package ui.utils;

import ui.utils.swing.SwingUtils;

/**
 * This class implements a timer to bring up windows.
 */
class ActiveWindowRaiseTimer extends HTimer {

    ActiveWindowRaiseTimer(final int delay, final boolean repeat,
        final String cmdName) {
        super(delay, repeat, cmdName);
    }

    @Override
    public void timerActionPerformed() {
        // Disable timer, because we only need it to be called once.
        stop();
        // Call the bring window to front routine
        SwingUtils.bringWindowToFront(HSystem.getActiveTopLevelWindow(), true, false);
        // Clears the robot-wait flag only after the window has been brought to front.
        HSystem.setRobotShouldWait(false);
    }
}
