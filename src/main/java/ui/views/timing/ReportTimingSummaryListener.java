/*
 * Runs the timing summary command when its link on the getting-started panel is clicked.
 */
package ui.views.timing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.views.reports.handlers.NetlistTimingSummaryCommand;

/**
 * Listener for the "Report Timing Summary" notice link.
 */
class ReportTimingSummaryListener implements ActionListener {

   final TimingGettingStartedPanel panel;

   ReportTimingSummaryListener(TimingGettingStartedPanel panel) {
      this.panel = panel;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      // The busy check shows a message itself, so returning is enough.
      if (panel.isLongTaskRunning()) {
         return;
      }

      // The handler is expected to be a NetlistTimingSummaryCommand; if it is absent or of another
      // type, the click does nothing.
      CommandHandler ch = panel.viewTab.findCommand(ActionCommand.REPORT_TIMING_SUMMARY);
      if (ch != null && ch instanceof NetlistTimingSummaryCommand) {
         ((NetlistTimingSummaryCommand) ch).run();
      }
   }

};
