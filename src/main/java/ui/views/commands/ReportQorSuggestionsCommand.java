/*
 * Offers a QoR suggestions report command that is shown and runnable only when the design is
 * elaborated or synthesized and the HSystem switch allows it. Running it first checks timing
 * support, then runs the base command step, then shows a single dialog. That dialog is created on
 * first use, kept in a field, and released by cleanup.
 */
package ui.views.commands;

import javax.swing.SwingUtilities;

import ui.dlg.common.BaseDialogUtils;
import ui.dlg.qorSuggestions.QorSuggestionsDialog;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.reports.handlers.AbstractTimingSummaryCommand;
import ui.views.save.DesignTask;

public class ReportQorSuggestionsCommand extends ViewCommand {

 private QorSuggestionsDialog reportDialog = null;

  public ReportQorSuggestionsCommand(ViewContext2 viewContext) {
    super(viewContext);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean canRun() {
    return canShow();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean canShow() {
    // canRun returns this same value, so the command is enabled exactly when it is shown.
    return (projectTab.getDesign().isElaborated() || projectTab.getDesign().isSynthesized()) && HSystem.showReportQorSuggestions();
  }

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean canShowForPage(DesignTask designTask) {
		// Returns false for every design task page.
		return false;
	}

  /**
   * {@inheritDoc}
   */
  @Override
  public void run() {

  	// When timing is not supported the method returns before super.run(), so neither the base step
  	// nor the dialog runs.
  	if(!AbstractTimingSummaryCommand.checkTimingSupported(projectTab.getMainWindow()))
  		return;
  	
  	super.run();

    //popup qor suggestion dialog
    showReportDialog();
  }

  private void showReportDialog() {
    if (HSystem.isRobotRunningMode()) {
      // In robot running mode the dialog is queued on the Swing event thread instead of being
      // shown from the current call.
      SwingUtilities.invokeLater(() -> getReportDialog().showDialog());
    }
    else {
      getReportDialog().showDialog();
    }
  }

  public QorSuggestionsDialog getReportDialog() {
    // Builds the dialog on first use and returns the same instance afterwards, so repeated runs
    // reuse one dialog.
    if (!BaseDialogUtils.isNotNull(reportDialog)) {
      reportDialog = new QorSuggestionsDialog(floorplanTab);
    }
    return reportDialog;
  }

  @Override
  public String getHandlerName() {
    return "ReportQorSuggestions";
  }

  @Override
  public void cleanup() {
    // Releases the cached dialog and clears the field so a later run builds a new one; the base
    // cleanup runs in either case.
    if (reportDialog != null) {
      reportDialog.cleanup();
      reportDialog = null;
    }
    super.cleanup();
  }
}
