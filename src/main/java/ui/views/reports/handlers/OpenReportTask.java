/*
 * Background task that opens a user-chosen report file under a name that no open report tab
 * already uses. runTask takes the base name of the file, without its extension, and passes it with
 * the path to SdcCommands.openReport. Before that, uniqueReportName gathers the names of all open
 * timing, power, DRC and methodology tabs.
 */
package ui.views.reports.handlers;

import java.util.ArrayList;

import ui.frmwork.ActionCommand;
import ui.sdc.SdcCommands;
import ui.utils.file.HFileUtils;
import ui.views.ViewContext;
import ui.views.messages.BackgroundTask;
import ui.views.powertree.PowerReportView;
import ui.views.save.PlanAheadTab;
import ui.views.timing.TimingReportTab;
import ui.views.tree.ViolationResultsPanel;

class OpenReportTask extends BackgroundTask {
  private ViewContext view;
  private String reportPath;

  public OpenReportTask(ViewContext view, PlanAheadTab tab, String reportPath) {
    super(tab);
    this.view = view;
    this.reportPath = reportPath;
  }

  @Override
  public String getTaskTitle() {
    return ActionCommand.OPEN_REPORT.getShortName(true);
  }

  @Override
  public String getTaskInitialMessage() {
    return "Opening interactive report...";
  }

  @Override
  public boolean canCancelTask() {
    return false;
  }

  @Override
  public void runTask() {
    super.runTask();
    // HFileUtils gives the base name of the file without its extension.
    String rpxName = HFileUtils.getNameWithoutExtension(reportPath);
    SdcCommands.openReport(reportPath, "", uniqueReportName(rpxName), false, false, false);
  }

  /**
   * Collects names from each results view that exists, skipping null views, and returns the base
   * name unchanged if none of them uses it.
   */
  private String uniqueReportName(String rpxName) {
    ArrayList<String> existingTabs = new ArrayList<>();

    if (view.getTimingResultsView() != null) {
      for (TimingReportTab tab : (ArrayList<TimingReportTab>) view.getTimingResultsView().getResultViews()) {
        existingTabs.add(tab.getReportName());
      }
    }

    if (view.getPowerEstimationView() != null) {
      for (PowerReportView item : (ArrayList<PowerReportView>) view.getPowerEstimationView().getReports()) {
        existingTabs.add(item.getResultName());
      }
    }

    if (view.getDrcResultsView() != null) {
      for (ViolationResultsPanel item : (ArrayList<ViolationResultsPanel>) view.getDrcResultsView().getResultTabs()) {
        existingTabs.add(item.getReportName());
      }
    }

    if (view.getMethodologyResultsView() != null) {
      for (ViolationResultsPanel item : (ArrayList<ViolationResultsPanel>) view.getMethodologyResultsView().getResultTabs()) {
        existingTabs.add(item.getReportName());
      }
    }

    //check if it is unique already
    if (!existingTabs.contains(rpxName)) {
      return rpxName;
    } else {
      // Appends (n), with n counting up from 1 until a free name appears. With timing and timing
      // (1) open, the result is timing (2). The loop ends because the list of names is finite.
      int counter = 1;
      while (true) {
        String name = rpxName+" ("+counter+")";
        if (!existingTabs.contains(name)) {
          return name;
        } else {
          counter++;
        }
      }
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
}
