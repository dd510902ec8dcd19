package ui.dlg.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import ui.frmwork.ActionCommand;
import ui.utils.swing.MessageDialogs;

class ShowClockNetworksReportAction implements ActionListener {

  final AbstractConstraintPanel dialog;

  
  ShowClockNetworksReportAction(AbstractConstraintPanel parent) {
    super();
    this.dialog= parent;
  }

  @Override
  public  void actionPerformed(ActionEvent e) {
    // if there is no report, ask to create one
    if (dialog.getResultsView() == null) {
      // Any answer other than OK returns without running the report.
      if (MessageDialogs.showOptionsDialog(dialog.getParentComponent(), 
        "There is no clock networks report. OK to report clock networks?",
        "No Clock Network Report",
        JOptionPane.OK_CANCEL_OPTION,
        JOptionPane.QUESTION_MESSAGE) != JOptionPane.OK_OPTION) {
    return;
  }
  
    // run the clock networks report
  if (true) {
    dialog.view.findCommand(
        ActionCommand.REPORT_CLOCK_NETWORKS).runCommand();
  
    // Results are shown by the timer once the results view exists, not directly here.
    new ReportVisibilityTimer(this, 500, true, 10, "clock networks report timing");
  
    return;
  }
 
    }
  
    // if the report view is hidden or invalid, reveal it first
    if (!dialog.getResultsView().isVisible() || !dialog.getResultsView().isValid()) {
      dialog.view.showClockNetworks();
    }
  
  
    // show the report
    dialog.showClockNetworksResults();
  
  }

}
