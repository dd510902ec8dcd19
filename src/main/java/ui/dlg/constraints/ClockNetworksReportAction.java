/*
 * Starts the clock networks report through the view's command, but only when that command is a
 * ReportClockNetworksCommand. It then starts a ReportReadyTimer that shows the results in the
 * panel once the panel has a results view.
 */
package ui.dlg.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.views.commands.ReportClockNetworksCommand;

class ClockNetworksReportAction implements ActionListener {

  final AbstractConstraintPanel dialog;

  
  ClockNetworksReportAction(AbstractConstraintPanel dialog) {
    super();
    this.dialog=dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    
    CommandHandler handler = dialog.view.findCommand(
        ActionCommand.REPORT_CLOCK_NETWORKS);
    if (handler instanceof ReportClockNetworksCommand) {
      ReportClockNetworksCommand rccn
        = (ReportClockNetworksCommand) handler;
      rccn.run(false);
    }
   // The timer starts even when the command lookup fails. With a 500 delay it calls stop() only
   // once the panel has a results view.
   new ReportReadyTimer(this, 500, true, 10, "clock networks report timing");
  }
  
}
