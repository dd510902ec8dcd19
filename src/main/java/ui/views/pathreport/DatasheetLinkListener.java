/*
 * Hyperlink action for the delay description panel: on click it opens the stored URL through the
 * platform environment utilities, parented to the given component, and does nothing when the URL
 * is not valid text.
 */
package ui.views.pathreport;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.HSystem;
import ui.utils.Strings;

class DatasheetLinkListener implements ActionListener {

    DatasheetLinkListener(TimingReportModel outer, String url, Component parent) {
        this.outer = outer;
        this.url = url;
        this.parent = parent;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        if (Strings.isValid(url)) {
            HSystem.getEnvUtils().openHTML(parent, url);
        }
    }
    final String url;
    final Component parent;
    final TimingReportModel outer;
}
