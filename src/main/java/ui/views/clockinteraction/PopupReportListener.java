/*
 * Runs the clock pair table's timing report, reached through the owning menu listener, when the
 * Report Timing item fires.
 */
package ui.views.clockinteraction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PopupReportListener implements ActionListener {
    final ClockPairMenuListener menuListener;
    PopupReportListener(ClockPairMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        menuListener.table.reportTiming();
    }
}
