/*
 * Background task that deletes the reports of a selection. It gathers the ExperimentReportEntry
 * elements into a RunReportSet and hands that set to DesignLoader.deleteReports.
 */
package ui.dlg.incremental;

import java.util.Collection;
import java.util.Iterator;

import ui.cmd.DesignLoader;
import ui.data.Selectable;
import ui.data.experiment.ExperimentReportEntry;
import ui.data.experiment.RunReportSet;
import ui.views.messages.BackgroundTask;

public class DeleteRunReportTask extends BackgroundTask {
  
  private Collection runs;

  public DeleteRunReportTask(Collection runs) {
    this.runs = runs;
  }

  @Override
  public void runTask() {
    RunReportSet reportSet = new RunReportSet();
    for (Iterator it = runs.iterator (); it.hasNext (); ) {
      // Every element must be a Selectable or the cast throws; other Selectable kinds are skipped.
      Selectable object = (Selectable) it.next ();
      if (object instanceof ExperimentReportEntry) {
        reportSet.addConfig((ExperimentReportEntry)object);
      }
    }
    // When no report entries were found, deleteReports is not called.
    if (reportSet.size() > 0) {
      DesignLoader.deleteReports(reportSet);
    }
  }
  
  @Override
  public String getTaskTitle() {
    return "Delete Run Report";
  }
  
  @Override
  public String getTaskInitialMessage() {
    return "Delete Run Report ...";
  }

}
