/*
 * Background worker that, about once per second, triggers a tree-panel selection refresh while
 * auto-refresh is on and nothing blocks it. It returns null when the view's timerStopped flag is
 * set or the thread is interrupted.
 */
package ui.views.hardware;

import ui.data.labtools.LabTools;
import ui.frmwork.HSwingWorker;
import ui.utils.HSystem;

class SioRefreshWorker extends HSwingWorker {
    final HardwareView view;

    SioRefreshWorker(HardwareView view, String name) {
        super(name);
        this.view = view;
    }

    @Override
    public Object construct() {

        // Polls about once a second until timerStopped is set.
        while (!view.timerStopped) {
            try {
                // Sleep for a short interval then proceed,
                // but first abort if timerStopped is true
                for (int i = 0; i < 10; i++) {
                    Thread.sleep(100);
                    if (view.timerStopped) {
                        return null;
                    }
                }

                // Every condition must hold. If any one fails, this second's refresh is skipped
                // and the loop keeps polling.
                if (view.autoRefreshButton != null && view.autoRefreshButton.isSelected() &&
                    !HSystem.isCommandRunning() && !view.refreshSuspended && view.treePanel != null
                    && !view.treePanel.isEmpty() && !HSystem.isDisableSioRefresh() &&
                    !LabTools.isBusy()) {
                    view.treePanel.onSelectionChanged(view);
                }

            }
            catch (InterruptedException ie) {
                // An interrupt ends the worker the same way a stop request does.
                return null;
            }
        }
        return null;
    }
}
