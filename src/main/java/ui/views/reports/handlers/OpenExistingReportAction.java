/*
 * Reopens reports already saved with an experiment run and shows them in the floorplan's views:
 * the timing summary, power, DRC, or a combined set of design run reports. The reportType key,
 * compared against ActionCommand keys, picks the branch in each check and load step. run calls
 * runOnCurrentResults, which chooses the implementation run or the current experiment run by
 * design kind. doRun then checks that the run names a report file, brings an already open view of
 * that type to the front if there is one, and otherwise starts an OpenExistingReportTask in a
 * TaskDialog. The static openReports loads every report a run has, and that task calls it for the
 * combined type.
 */
package ui.views.reports.handlers;

import java.io.File;

import ui.CommandsProcessor;
import ui.cmd.DrcCommands;
import ui.data.Floorplan;
import ui.data.PAFloorplan;
import ui.data.common.TaskStatus;
import ui.data.experiment.ExperimentRun;
import ui.data.timing.TimingAnalysis;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.TaskEndedListener;
import ui.frmwork.validation.NameValidator;
import ui.project.Project;
import ui.project.ProjectDisplayType;
import ui.sdc.SdcCommands;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;
import ui.views.powertree.PowerReportView;
import ui.views.powertree.PowerResultsView;
import ui.views.save.DesignTask;
import ui.views.timing.TimingReportTab;
import ui.views.timing.TimingResultsView;
import ui.views.tree.ResultsView;
import ui.views.tree.ViolationResultsPanel;
import ui.utils.swing.report.ReportContainer;

public class OpenExistingReportAction extends FloorplanBaseCommand {

  /**
   * Key of the ActionCommand that selects which report this instance opens. A key that matches
   * none of the four known keys makes canRun, hasReportContent and hasReportEntries return false.
   */
  private String reportType;

  /**
   * Timing summary files larger than this, 1024*1024*1024 = 1,073,741,824 bytes, are skipped by
   * openReports.
   */
  private static final int FILE_SIZE_LIMIT = 1024 * 1024 * 1024; //1GB

  public OpenExistingReportAction(ViewContext view, String reportType) {
    super(view);
    this.reportType = reportType;
  }

  @Override
  public boolean isAvailableFor(DesignTask designTask) {
    // Offered only in netlist planning and results analysis, and only when the design task does
    // not hide it.
    return (designTask.equals(DesignTask.NETLIST_PLANNING) || designTask.equals(DesignTask.RESULTS_ANALYSIS)) && !isHiddenFor(designTask);
  }

  @Override
  public boolean canShow() {
    // The timing summary entry also depends on the system setting for saving timing summaries.
    // Other report types use only the base check.
    if (reportType.equals(ActionCommand.OPEN_TIMING_SUMMARY.getKey())) {
      return super.canShow() && HSystem.isSaveTimingSummary();
    } else {
      return super.canShow();
    }
  }

  @Override
  public boolean canRun() {
    // Enabled when either the current experiment run or the implementation run holds the requested
    // report. A null run counts as having none.
    ExperimentRun netlistRun = m_project.getCurrentExperimentRun();
    ExperimentRun implRun = m_project.getImplRun();

    if (reportType.equals(ActionCommand.OPEN_TIMING_SUMMARY.getKey())) {
      if (HSystem.isSaveTimingSummary()) {
        return (netlistRun != null && netlistRun.hasTimingSummary()) || (implRun != null && implRun.hasTimingSummary());
      } else return false;
    } else if (reportType.equals(ActionCommand.OPEN_REPORT_POWER.getKey())) {
      return (netlistRun != null && netlistRun.hasPowerReport()) || (implRun != null && implRun.hasPowerReport());
    } else if (reportType.equals(ActionCommand.OPEN_REPORT_DRC.getKey())) {
      return (netlistRun != null && netlistRun.hasDrcReport()) || (implRun != null && implRun.hasDrcReport());
    } else if (reportType.equals(ActionCommand.OPEN_DESIGN_RUN_REPORTS.getKey())) {
      // The combined type needs at least one power, DRC or methodology report in either run. The
      // timing summary is not part of this test.
      return (netlistRun != null && (netlistRun.hasPowerReport() || netlistRun.hasDrcReport() || netlistRun.hasMethodologyReport())) ||
          (implRun != null && (implRun.hasPowerReport() || implRun.hasDrcReport() || implRun.hasMethodologyReport()));
    }
    return false;
  }

  /**
   * Same per-type test as canRun, but for one given run, which must be non-null.
   */
  public boolean hasReportContent(ExperimentRun run) {
    if (reportType.equals(ActionCommand.OPEN_TIMING_SUMMARY.getKey())) {
      return HSystem.isSaveTimingSummary() && run.hasTimingSummary();
    } else if (reportType.equals(ActionCommand.OPEN_REPORT_POWER.getKey())) {
      return run.hasPowerReport();
    } else if (reportType.equals(ActionCommand.OPEN_REPORT_DRC.getKey())) {
      return run.hasDrcReport();
    } else if (reportType.equals(ActionCommand.OPEN_DESIGN_RUN_REPORTS.getKey())) {
      return (run.hasPowerReport() || run.hasDrcReport() || run.hasMethodologyReport());
    }
    return false;
  }

  @Override
  protected void run() {
    runOnCurrentResults(null);
  }

  /**
   * Returns true only when a task was started. False covers a missing run, a run with no report
   * file, an already open view that got focused, or a missing floorplan.
   */
  public boolean runOnCurrentResults(TaskEndedListener listener) {
    ExperimentRun results;

    ProjectDisplayType dt = m_project.getActiveDesign().getDesignKind();
    // Implementation results read the implementation run; any other design kind reads the current
    // experiment run.
    if (dt == ProjectDisplayType.IMPL_RESULTS) {
      results = m_project.getImplRun();
    } else {
      results = m_project.getCurrentExperimentRun();
    }

    if (results == null) {
      return false;
    }
    return doRun(results, listener);
  }

  public boolean runOnResults(ExperimentRun results, TaskEndedListener listener) {
    return doRun(results, listener);
  }

  private boolean doRun(ExperimentRun results, TaskEndedListener listener) {
    // With nothing to open, the listener is still told DONE, so it learns the work ended even
    // though no task ran.
    if (!hasReportEntries(results)) {
      if (listener != null) {
        listener.taskEnded(TaskStatus.DONE);
      }
      return false;
    }

    // A matching view that is already open is selected instead of loading the report again. The
    // listener is not called on this path.
    if (closeExistingView()) {
      return false;
    }

    PAFloorplan floorplan = null;
    if (context != null) {
      floorplan = context.getFloorplan();
    }

    // Without a floorplan nothing starts and false is returned.
    if (floorplan != null) {
      OpenExistingReportTask task = new OpenExistingReportTask(context.getPlanAheadTab(), floorplan, results, reportType, listener);
      TaskDialog dialog = new TaskDialog(context.getPlanAheadTab().getTopLevelFrame(), task);
      // The task runs under a TaskDialog whose parent is the top-level frame of the PlanAhead tab.
      dialog.startLongTask();
      return true;
    }
    return false;
  }

  /**
   * Checks file names rather than the has-report flags: a report counts only when its file string
   * is non-empty. The combined type needs a power, DRC or methodology file.
   */
  private boolean hasReportEntries(ExperimentRun results) {
    if (reportType.equals(ActionCommand.OPEN_TIMING_SUMMARY.getKey())) {
      return !results.getTimingSummaryFile().isEmpty();
    } else if (reportType.equals(ActionCommand.OPEN_REPORT_POWER.getKey())) {
      return !results.getPowerReportFile().isEmpty();
    } else if (reportType.equals(ActionCommand.OPEN_REPORT_DRC.getKey())) {
      return !results.getDrcReportFile().isEmpty();
    } else if (reportType.equals(ActionCommand.OPEN_DESIGN_RUN_REPORTS.getKey())) {
      return (!results.getPowerReportFile().isEmpty()
          || !results.getDrcReportFile().isEmpty()
          || !results.getMethodologyReportFile().isEmpty());
    }
    return false;
  }

  /**
   * Selects an already open report tab of the requested type and returns true; it does not close
   * any view. Design run reports and a null view always give false.
   */
  private boolean closeExistingView() {
    if (view != null) {
      if (reportType.equals(ActionCommand.OPEN_TIMING_SUMMARY.getKey())) {
        TimingResultsView timingResultsView = view.getTimingResultsView();
        if (timingResultsView != null) {
          TimingReportTab timingReportTab = timingResultsView.findFirstMatchingView();
          if (timingReportTab != null) {
            timingResultsView.selectReport((ReportContainer) timingReportTab);
            return true;
          }
        }
      } else if (reportType.equals(ActionCommand.OPEN_REPORT_POWER.getKey())) {
        PowerResultsView powerTreeView = view.getPowerEstimationView();
        if (powerTreeView != null) {
          PowerReportView powerTreeItem = powerTreeView.getCurrentReport();
          if (powerTreeItem != null) {
            powerTreeView.selectReport(powerTreeItem);
            return true;
          }
        }
      } else if (reportType.equals(ActionCommand.OPEN_REPORT_DRC.getKey())) {
        ResultsView resultsView = view.getDrcResultsView();
        if (resultsView != null) {
          ViolationResultsPanel resultsPanel = resultsView.findCurrentResultTab();
          if (resultsPanel != null) {
            resultsView.selectResultTab(resultsPanel);
            return true;
          }
        }
      }
    }
    return false;
  }

  @Override
  public String getHandlerName() {
    return "OpenExistingReport";
  }

  /**
   * Loads each report the run has, in the order DRC, methodology, power, then timing summary.
   * Where a Project is needed, it is the floorplan's design close filter cast to Project, or null
   * when that filter is absent.
   */
  public static void openReports(Floorplan floorplan, ExperimentRun results) {
    if (results.hasDrcReport()) {
      Project project = null;
      if ( floorplan.getDesignCloseFilter() != null) {
        project = (Project) floorplan.getDesignCloseFilter();
      }
      //open DRC report
      TaskStatus drcStatus = new TaskStatus("Opening DRC Report - "+ results.getDrcReportFile());
      DrcCommands.loadDrcResultsFromRpx(project, floorplan, results.getDrcReportFile());
    }
    if (results.hasMethodologyReport()) {
      //open methodology report
      TaskStatus methStatus = new TaskStatus("Opening Methodology Report - " + results.getMethodologyReportFile());
      Project project = null;
      if ( floorplan.getDesignCloseFilter() != null) {
        project = (Project) floorplan.getDesignCloseFilter();
      }
      DrcCommands.loadMethodologyResultsFromRpx(project, floorplan, results.getMethodologyReportFile());
    }
    if (results.hasPowerReport()) {
      //Open Power Report
      File report = new File(results.getPowerReportFile());
      TaskStatus powerStatus = new TaskStatus("Opening Power Report - " + report.getName());

      // The tab name is the file name with .rpx removed, so /runs/impl/power.rpx gives power. The
      // full path is formatted by NameValidator before it goes into the command string.
      String rptName = report.getName().replace(".rpx", "");
      String rptPath = results.getPowerReportFile();
      //open_report -name rpt_name rptPath
      String command = "open_report -name " + rptName +
          " " + NameValidator.formatPathForEval(rptPath);
      // Runs the open_report command without echoing it.
      SdcCommands.executeCommandWithoutEcho(command);
    }
    if (results.hasTimingSummary()) {
      String timingFileName = results.getTimingSummaryFile();
      // An invalid name skips the size check. File.length returns 0 for a missing file, so such a
      // file still passes this check.
      if (Strings.isValid(timingFileName) && new File(timingFileName).length() > FILE_SIZE_LIMIT) {
        // Returning here skips only the timing summary, since it is the last step.
        return;
      }
      //Open Timing Summary Report
      TaskStatus timingSummaryStatus = new TaskStatus("Opening Timing Report - " + results.getTimingSummaryFile());
      // Progress is reported to the shared task status from CommandsProcessor.
      TimingAnalysis.openTimingSummaryRpt(floorplan, results.getTimingSummaryFile(), CommandsProcessor.getTaskStatus());
    }
  }
}
