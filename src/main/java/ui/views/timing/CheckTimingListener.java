/*
 * Runs the check-timing command when its link on the getting-started panel is clicked, unless a
 * long task is running.
 */
package ui.views.timing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.views.reports.handlers.CheckTimingAction;

class CheckTimingListener implements ActionListener {

   final TimingGettingStartedPanel panel;

   CheckTimingListener(TimingGettingStartedPanel panel) {
      this.panel = panel;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      // That check shows its own busy message, so returning here is all the listener needs to do.
      if (panel.isLongTaskRunning()) {
         return;
      }

      // The handler is looked up on each click; a missing handler or one of another type makes the
      // click do nothing.
      CommandHandler ch = panel.viewTab.findCommand(ActionCommand.CHECK_TIMING);
      if (ch != null && ch instanceof CheckTimingAction) {
         ((CheckTimingAction) ch).run();
      }
   }

};
