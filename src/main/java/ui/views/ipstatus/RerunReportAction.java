package ui.views.ipstatus;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import ui.utils.HSystem;

/**
 * Toolbar action that re-runs the report. When HSystem reports a long task already running, the
 * click does nothing.
 */
class RerunReportAction extends AbstractAction {

     final IpStatusSectionPanel panel;

    RerunReportAction(IpStatusSectionPanel panel, String caption, Icon icon) {
        super(caption, icon);
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (HSystem.checkLongTaskRunning(panel)) {
            return;
        }
        panel.rerunReport();
    }
}
