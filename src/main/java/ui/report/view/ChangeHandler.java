/*
 * Tab-change listener for ReportExplorerView: each change updates the toolbar first, then calls
 * viewActivated.
 */
package ui.report.view;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeHandler implements ChangeListener {
    final ReportExplorerView view;

    ChangeHandler(ReportExplorerView view) {
        this.view = view;
    }

    @Override
    public void stateChanged(ChangeEvent ce) {
        view.updateToolbar();
        view.viewActivated();
    }
}
