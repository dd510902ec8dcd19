/*
 * Timer that, when it fires, shows the primary container of the opening task tab's main window;
 * any exception from that call is ignored.
 */
package ui;

import ui.utils.HTimer;

class ShowWindowTimer extends HTimer {
    final OpenProjectTask openTask;

    ShowWindowTimer(OpenProjectTask openTask, int delay, boolean requiresPackage, String createTraceMessage) {
        super(delay, requiresPackage, createTraceMessage);
        this.openTask = openTask;
    }

    public void timerActionPerformed() {
        try {
            openTask.tab.m_mainWindow.showPrimaryContainer();
        } catch (Exception e) {
        }
    }
}
