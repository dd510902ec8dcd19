/*
 * Repeating timer that refreshes the report view's toolbars on each tick and stops itself on the
 * first tick when no long task is running.
 */
package ui.views.genericreport;

import ui.utils.HSystem;
import ui.utils.HTimer;

class ReportRefreshTimer extends HTimer {
    final GenericReportView view;
    ReportRefreshTimer(GenericReportView instance, int initialDelay, boolean repeat, int priority, String tag){
        super(initialDelay, repeat, priority, tag);
        view = instance;
    }

    @Override
    public void timerActionPerformed() {
        // The refresh happens before the check, so the toolbars are refreshed once more on the
        // tick where the timer stops.
        view.refreshToolbars();
        if (!HSystem.isLongTaskRunning()) {
            stop();
        }
    }
}
