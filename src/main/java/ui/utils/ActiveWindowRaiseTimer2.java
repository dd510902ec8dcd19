package ui.utils;

import ui.utils.swing.SwingUtils;

/**
 * This class implements a timer used to bring up a window.
 */
class ActiveWindowRaiseTimer2 extends HTimer {

    ActiveWindowRaiseTimer2(final int delay, final boolean repeat,
            final String cmdName) {
        super(delay, repeat, cmdName);
    }

    @Override
    public void timerActionPerformed() {
        // Disable timer, because we only need it to be called once.
        stop();
        // Call the bring window to front routine
        SwingUtils.bringWindowToFront(HSystem.getActiveTopLevelWindow(), true, false);
        // Runs after the raise, so anything waiting on this flag resumes only once the window is
        // in front.
        HSystem.setRobotShouldWait(false);
    }
}
