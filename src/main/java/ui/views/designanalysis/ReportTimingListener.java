package ui.views.designanalysis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.actions.PathMenuBuilder;

/** the listener to bring up a timing report for a path selected in a panel. */
class ReportTimingListener implements ActionListener {
    final PathTablePanel panel;
    final PathMenuBuilder popup;
    final String title;

    ReportTimingListener(PathTablePanel panel, PathMenuBuilder popup, String title) {
        this.panel = panel;
        this.popup = popup;
        this.title = title;
    }

    public void actionPerformed(ActionEvent ev) {
        // The builder keeps the paths selected when the popup opened, so the report uses those
        // rather than the current selection.
        panel.reportTiming(popup, title);
    }
}
