/*
 * Background task, started in a TaskDialog by OpenExistingReportAction, that loads one saved
 * report type of an experiment run into a floorplan. The reportType key picks the title, the
 * initial message and the load step in runTask. The combined design run type defers to
 * OpenExistingReportAction.openReports. The task cannot be cancelled, and endTask forwards the end
 * status to an optional listener.
 */
package ui.views.reports.handlers;

import java.io.File;

import ui.CommandsProcessor;
import ui.cmd.DrcCommands;
import ui.data.Floorplan;
import ui.data.experiment.ExperimentRun;
import ui.data.timing.TimingAnalysis;
import ui.frmwork.ActionCommand;
import ui.frmwork.TaskEndedListener;
import ui.frmwork.validation.NameValidator;
import ui.project.Project;
import ui.sdc.SdcCommands;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

class OpenExistingReportTask extends BackgroundTask {
  /**
   * Floorplan the reports are loaded into; it is passed on to each load command.
   */
  private Floorplan project;
  private ExperimentRun results;
  private String reportType;
  /**
   * May be null, in which case endTask does nothing.
   */
  private TaskEndedListener listener;

  public OpenExistingReportTask(PlanAheadTab tab, Floorplan project, ExperimentRun results, String reportType, TaskEndedListener listener) {
    super(tab);
    this.project = project;
    this.results = results;
    this.reportType = reportType;
    this.listener = listener;
  }

  @Override
  public String getTaskTitle() {
    if (reportType.equals(ActionCommand.OPEN_TIMING_SUMMARY.getKey())) {
      return "Open Timing Summary";
    } else if (reportType.equals(ActionCommand.OPEN_REPORT_POWER.getKey())) {
      return "Open Report Power";
    } else if (reportType.equals(ActionCommand.OPEN_REPORT_DRC.getKey())) {
      return "Open Report DRC";
    } else if (reportType.equals(ActionCommand.OPEN_DESIGN_RUN_REPORTS.getKey())) {
      return "Open Design Run Reports";
    }
    // An unknown key gives an empty title, and getTaskInitialMessage below does the same.
    return "";
  }

  @Override
  public String getTaskInitialMessage() {
    if (reportType.equals(ActionCommand.OPEN_TIMING_SUMMARY.getKey())) {
      return "Opening timing summary...";
    } else if (reportType.equals(ActionCommand.OPEN_REPORT_POWER.getKey())) {
      return "Opening power report...";
    } else if (reportType.equals(ActionCommand.OPEN_REPORT_DRC.getKey())) {
      return "Opening DRC report";
    } else if (reportType.equals(ActionCommand.OPEN_DESIGN_RUN_REPORTS.getKey())) {
      return "Opening design run reports";
    }
    return "";
  }

  @Override
  public boolean canCancelTask() {
    return false;
  }

  @Override
  public void runTask() {
    // The superclass work runs first, before any report is loaded.
    super.runTask();

    if (reportType.equals(ActionCommand.OPEN_TIMING_SUMMARY.getKey())) {
      // Unlike openReports, this path applies no size limit to the timing summary file.
      TimingAnalysis.openTimingSummaryRpt(project, results.getTimingSummaryFile(), CommandsProcessor.getTaskStatus());
    } else if (reportType.equals(ActionCommand.OPEN_REPORT_POWER.getKey())) {
      // The name and path are derived as in openReports: the file name without .rpx, and the path
      // formatted for evaluation.
      if (results.hasPowerReport()) {
        //open_report -name rpt_name rptPath
        String command = "open_report -name " + new File(results.getPowerReportFile()).getName().replace(".rpx", "") +
            " "+ NameValidator.formatPathForEval(results.getPowerReportFile());
        SdcCommands.executeCommandWithoutEcho(command);
      }
    } else if (reportType.equals(ActionCommand.OPEN_REPORT_DRC.getKey())) {
      Project routedFloorplan = null;
      // The design close filter, when present, is passed as the Project argument; otherwise null
      // is passed.
      if ( project.getDesignCloseFilter() != null) {
        routedFloorplan = (Project) project.getDesignCloseFilter();
      }
      DrcCommands.loadDrcResultsFromRpx(routedFloorplan, project, results.getDrcReportFile());
    } else if (reportType.equals(ActionCommand.OPEN_DESIGN_RUN_REPORTS.getKey())) {
      OpenExistingReportAction.openReports(project, results);
    }
  }


  @Override
  public boolean isIndeterminate() {
    return false;
  }

  @Override
  public boolean showProgressBarImmediately() {
    return false;
  }

  @Override
  public void endTask(int i) {
    if (listener != null) {
      listener.taskEnded(i);
    }
  }
}
