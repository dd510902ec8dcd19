/*
 * Handles the dashboard overlay's "Generate reports" link when several runs or reports are
 * outstanding. A click does nothing while a long task is running, and it acts only for the four
 * run and report action kinds. If every listed run is running or queued, it only shows an
 * information message. If every resolved report entry depends on a disabled step, it asks the user
 * to enable those steps. Otherwise it opens GenerateReportsDialog with the runs and the resolved
 * entries that createMessagePanel in ProjectDashboardGadget passed in.
 */
package ui.views.dashboard;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import ui.data.experiment.ExperimentReportEntry;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentRunStep;
import ui.data.experiment.ExperimentUtils2;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;

class GenerateReportAction2 extends AbstractAction {
  final OverlayInfo report;
  /**
   * Raw list of ExperimentRun; each element is cast back to ExperimentRun when it is iterated.
   */
  final List runs;
  final List reports;
  final ProjectDashboardGadget gadget;

  GenerateReportAction2(ProjectDashboardGadget gadget, OverlayInfo report, List<ExperimentRun> runs, List<ReportRef> reports) {
    this.gadget = gadget;
    this.report = report;
    this.runs = runs;
    this.reports = reports;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    if (HSystem.checkLongTaskRunning(gadget.getTabHolder()))
      return;

    // Any other kind, such as EDIT_GADGET, falls through and the click does nothing.
    GadgetActionType action = report.getKind();
    if (action.equals(GadgetActionType.RUN_SYNTHESIS) ||
        action.equals(GadgetActionType.RUN_IMPLEMENTATION) ||
        action.equals(GadgetActionType.GENERATE_REPORT) ||
        action.equals(GadgetActionType.GENERATE_RUN_REPORT)) {
      String generateMsg = "";

      String generateMsg2 = "OK to launch runs and generate reports to view complete results?"; //default
      if (runs == null || runs.size() == 0)
        generateMsg2 = "OK to generate reports to view complete results?";
      ArrayList<ExperimentRun> needsLaunchRuns = new ArrayList<ExperimentRun>();

      for (Object obj : runs) {
        ExperimentRun run = (ExperimentRun) obj;
        if (run.isRunning() || run.isQueued()) {
          needsLaunchRuns.add(run);
        }
      }

      // This stops only when every run is busy: for example, 2 runs with 1 queued carries on to
      // report resolution. The size > 0 test keeps an empty run list (0 == 0) from showing the
      // in-progress message.
      if (needsLaunchRuns.size() > 0  && needsLaunchRuns.size() == runs.size()) {
        // Here a size of 1 means runs has exactly one element, so runs.get(0) is that busy run.
        generateMsg = (needsLaunchRuns.size() == 1)? ((ExperimentRun)runs.get(0)).getName() + " is": "Runs are";
        generateMsg += " in progress, results to be displayed as reports are generated successfully.";
        MessageDialogs.showMessage(gadget.gadgetComponent, generateMsg, "Generate Report", JOptionPane.INFORMATION_MESSAGE);
        return;
      }


      List<ExperimentReportEntry> needsGenerateReports = DashboardGadgets.resolveKinds(gadget.getProject(), reports);

      // Search for disabled steps.
      ArrayList<ExperimentReportEntry> reportsToGenerate = new ArrayList<>();
      ArrayList<String> disabledStepNames = new ArrayList<>();
      for (ExperimentReportEntry entry : needsGenerateReports) {
        ExperimentRunStep step = ExperimentUtils2.findParameter(entry.getRun(),
            entry.getAssociatedStepName());
        if (step != null && !step.isEnabled()) {
          reportsToGenerate.add(entry);
          // Step names are kept unique, so the message lists each disabled step once even when
          // several reports share it.
          if (!disabledStepNames.contains(step.getFlowStep().getName())) {
            disabledStepNames.add(step.getFlowStep().getName());
          }
        }
      }

      // The message appears only when every entry hit a disabled step; a mix of enabled and
      // disabled entries goes to the dialog. The isEmpty check stops an empty list from matching 0
      // == 0.
      if (!needsGenerateReports.isEmpty() && reportsToGenerate.size() == needsGenerateReports.size()) {
        String disabledStepName = String.join(", ", disabledStepNames);
        boolean singleStep = disabledStepNames.size() == 1;
        // For example, two reports on one disabled step S give "...depends on a step which is
        // disabled. Please enable "S" to generate reports."
        String message = new StringBuffer()
            .append("One or more of the reports to be generated depends on ")
            .append((singleStep ? "a step " : "steps ") + "which " + (singleStep ? "is" : "are") + " disabled.")
            .append(" Please enable \"" + disabledStepName + "\"")
            .append(" to generate report" + (reportsToGenerate.size() > 1 ? "s." : ".")).toString();

        MessageDialogs.showMessage(gadget.gadgetComponent, message, "Generate Report", JOptionPane.INFORMATION_MESSAGE);
      } else {
        new GenerateReportsDialog(gadget.gadgetComponent, gadget, (ViewContext2) gadget.getPABaseTab(), runs, needsGenerateReports, "").showDialog();
      }
    }
  }




}
