package ui;

import ui.utils.HTimer;

/**
 * Shows the tab's primary container when the timer fires.
 */
class ShowWindowTimer extends HTimer {
    final OpenProjectTask openTask;

    ShowWindowTimer(OpenProjectTask openTask, int delay, boolean requiresPackage, String createTraceMessage) {
        this.openTask = openTask;
        // Field assignment placed before super() needs flexible constructor bodies.
        super(delay, requiresPackage, createTraceMessage);
    }

    public void timerActionPerformed() {
        try {
            openTask.tab.m_mainWindow.showPrimaryContainer();
        } catch (Exception e) {
        }
    }
}
