/*
 * Banner action that asks the clock interaction view to rerun its report when triggered.
 */
package ui.views.clockinteraction;

import java.awt.event.ActionEvent;

import ui.views.BannerAction;

class RerunReportAction extends BannerAction {
    final ClockInteractionView view;
    RerunReportAction(ClockInteractionView view) {
        super();
        this.view = view;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.view.rerunReport();
    }
}
