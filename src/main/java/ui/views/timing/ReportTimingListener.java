/*
 * Runs the report-timing command when its link on the getting-started panel is clicked.
 */
package ui.views.timing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.views.reports.handlers.ReportTimingAction;

/**
 * Listener for the "Report Timing" notice link.
 */
class ReportTimingListener implements ActionListener {

   final TimingGettingStartedPanel panel;

   ReportTimingListener(TimingGettingStartedPanel panel) {
      this.panel = panel;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      // The busy check has already shown a message, so the click simply ends here.
      if (panel.isLongTaskRunning()) {
         return;
      }
      // Looked up on each click; any handler other than a ReportTimingAction is ignored.
      CommandHandler ch = panel.viewTab.findCommand(ActionCommand.REPORT_TIMING);
      if (ch != null && ch instanceof ReportTimingAction) {
         ((ReportTimingAction) ch).run();
      }
   }

};
