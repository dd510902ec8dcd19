package ui.utils;

import ui.utils.swing.SwingUtils;

class ActiveWindowRaiseTimer3 extends HTimer {

    ActiveWindowRaiseTimer3(final int delay, final boolean repeat,
            final String cmdName) {
        super(delay, repeat, cmdName);
    }

    @Override
    public void timerActionPerformed() {
        // Disable timer, because we only need it to be called once.
        stop();
        // Call the bring window to front routine
        SwingUtils.bringWindowToFront(HSystem.getActiveTopLevelWindow(), true, false);
        // Released only after the window has been raised.
        HSystem.setRobotShouldWait(false);
    }
}
