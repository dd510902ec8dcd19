package ui.utils;

import ui.utils.swing.SwingUtils;

/**
 * Task to raise the active window
 */
class ActiveWindowRaiseTimer4 extends HTimer {

    ActiveWindowRaiseTimer4(final int delay, final boolean repeat,
            final String cmdName) {
        super(delay, repeat, cmdName);
    }

    @Override
    public void timerActionPerformed() {
        // Disable timer, because we only need it to be called once.
        stop();
        // Call the bring window to front routine
        SwingUtils.bringWindowToFront(HSystem.getActiveTopLevelWindow(), true, false);
        // Cleared last, so waiting code sees the window already raised.
        HSystem.setRobotShouldWait(false);
    }
}
