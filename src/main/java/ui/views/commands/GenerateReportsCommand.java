/*
 * Generates reports for the experiment report entries in the current selection by issuing one Tcl
 * generate_reports command per entry. Everything is gated by the report-configuration project
 * setting: with it off, the command is hidden, not runnable, and run does nothing. canRun needs a
 * selected entry that is reportable and whose run exists and is done, while run sends each
 * selected reportable entry that has a run.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.CommandsProcessor;
import ui.data.Selectable;
import ui.data.common.ProjectSettings;
import ui.data.experiment.ExperimentReportEntry;
import ui.data.experiment.ExperimentRun;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/**
 * Command to generate reports for current selection in an experiment
 */
public class GenerateReportsCommand extends ViewCommand {

  public GenerateReportsCommand(ViewContext2 view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    return hasCompletedReports(); 
  }
  
  private boolean hasCompletedReports() {
    if (ProjectSettings.isEnableReportConfiguration() ) { 
      for (Selectable selectable : (Collection<Selectable>)context.getSelection().getSelectedObjects() ) {
        if (selectable instanceof ExperimentReportEntry) {
          ExperimentReportEntry report = (ExperimentReportEntry)selectable;
          ExperimentRun run = report.getRun();
          if ( (run != null) && (run.isDone()) && (report.isReportable()) ) {
            return true;
          }
        }
      }
    }
    return false;
  }
  
  @Override
  public boolean canShow() {
    return ProjectSettings.isEnableReportConfiguration();
  }
  
  /**
   * Keeps each selected ExperimentReportEntry that is reportable and has a run, and drops every
   * other selected object.
   */
  private Collection getSelectedReportRuns() {
    Collection<Selectable> selection = (Collection)context.getSelection().getSelectedObjects();
    Collection results = new ArrayList();
    for (Selectable selectable : selection ) {
      if (selectable instanceof ExperimentReportEntry) {
        ExperimentReportEntry report = (ExperimentReportEntry)selectable;
        if ( (!report.isReportable()) || (report.getRun() == null) ) {
          // skip entries that are not reportable or have no run
        } else { 
          results.add(report);
        }
      }
    }
    return results;
  }

  @Override
  protected void run() {
    if (ProjectSettings.isEnableReportConfiguration()) {
      Collection reportentries = getSelectedReportRuns();
      CommandsProcessor sharedInstance = CommandsProcessor.sharedInstance();
      try {
        // With more than one entry, the Tcl commands are wrapped in one command group. The finally
        // block closes that group even if a command throws, and it uses the same size test so the
        // start and finish calls stay paired.
        if (reportentries.size() > 1) {
          // create command group for reports generation
          sharedInstance.startCommandGroup();
        }
        for (Iterator iterator = reportentries.iterator(); iterator.hasNext();) {
          ExperimentReportEntry report = (ExperimentReportEntry)iterator.next();
          if (report.getRun() != null) {
            // Example: for a run named impl_1 and a config named cfgA, the command is
            // generate_reports [get_report_config -of_object [get_runs impl_1] cfgA].
            String command = "generate_reports [get_report_config -of_object [get_runs " + report.getRun().getName()+ "] "+
                             report.getConfigName() + "]"; 
            CommandsProcessor.sharedInstance().execTclCommand(command);
          }
        }
      } finally {
        if (reportentries.size() > 1) {
          // close command group for reports generation
          sharedInstance.finishCommandGroup();
        }
      }
    }
  }

  public String getHandlerName() {
    return "GenerateReports";
  }
}
