/*
 * Collects the panel's reports to generate into one RunReportSet and hands the whole set to
 * DesignLoader in a single call from the background task.
 */
package ui.dlg.incremental;

import java.util.Iterator;

import ui.cmd.DesignLoader;
import ui.data.Selectable;
import ui.data.experiment.ExperimentReportEntry;
import ui.data.experiment.RunReportSet;
import ui.views.messages.BackgroundTask;

/**
 * Background task generating the reports selected in the report tree that can run.
 */
class SetSecondaryAction extends BackgroundTask {

  final ExpReportTreePanel panel;

  SetSecondaryAction(ExpReportTreePanel panel) {
    this.panel = panel;
  }

  @Override
  public void runTask() {
    // A fresh set is built on every run, so a repeated run carries no earlier reports.
    RunReportSet reportSet = new RunReportSet();
    for (Iterator it = panel.getReportsToGenerate().iterator(); it.hasNext();) {
      // Every item must be Selectable, or this cast throws ClassCastException.
      Selectable object = (Selectable) it.next();
      // Only report entries are generated; other rows are skipped.
      if (object instanceof ExperimentReportEntry) {
        reportSet.addConfig((ExperimentReportEntry) object);
      }
    }
    // Nothing is generated when no report entry was found, for example when every item was some
    // other kind of row.
    if (reportSet.size() > 0) {
      DesignLoader.generateReports(reportSet);
    }
  }

  @Override
  public String getTaskTitle() {
    return "Generate Report";
  }

  @Override
  public String getTaskInitialMessage() {
    return "Generate Report ...";
  }
}
