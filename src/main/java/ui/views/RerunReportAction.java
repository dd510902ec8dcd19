/*
 * Rerun action in a stale find tab's banner: it reruns the current tab's Tcl command and clears
 * this panel's stale flag without refreshing the banner.
 */
package ui.views;

import java.awt.event.ActionEvent;

class RerunReportAction extends BannerAction {
    final FindResultPanel owner;

    RerunReportAction(FindResultPanel findResultPanel) {
       this.owner = findResultPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
       this.owner.view.rerunTclCommand();
       this.owner.staleReport = false;
    }
}
