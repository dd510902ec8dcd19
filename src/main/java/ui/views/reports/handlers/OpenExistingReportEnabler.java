/*
 * Enables the open existing report entry for a ViewContext2 by checking, per design task, whether
 * the matching run holds the report. In netlist planning it looks at the current experiment run,
 * and in results analysis at the implementation run. Timing summaries also need the setting for
 * saving timing summaries to be on.
 */
package ui.views.reports.handlers;

import ui.data.experiment.ExperimentRun;
import ui.frmwork.ActionCommand;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.commands.view.ViewContext2Command;
import ui.views.save.DesignTask;

public class OpenExistingReportEnabler extends ViewContext2Command {
  private String reportType;

  public OpenExistingReportEnabler(ViewContext2 context, String reportType) {
    super(context);
    this.reportType = reportType;
  }

  @Override
  public boolean isAvailableFor(DesignTask designTask) {
    ExperimentRun netlistRun = context.getProject().getCurrentExperimentRun();
    ExperimentRun implRun = context.getProject().getImplRun();

    // Other keys, including design run reports, leave this false, so the entry is unavailable for
    // them.
    boolean hasContent = false;

    if (reportType.equals(ActionCommand.OPEN_TIMING_SUMMARY.getKey())) {
      if (HSystem.isSaveTimingSummary()) {
        hasContent = (designTask.equals(DesignTask.NETLIST_PLANNING) && netlistRun != null && netlistRun.hasTimingSummary()) ||
            (designTask.equals(DesignTask.RESULTS_ANALYSIS) && implRun != null && implRun.hasTimingSummary());
      } else return false;
    } else if (reportType.equals(ActionCommand.OPEN_REPORT_POWER.getKey())) {
      hasContent = (designTask.equals(DesignTask.NETLIST_PLANNING) && netlistRun != null && netlistRun.hasPowerReport()) ||
          (designTask.equals(DesignTask.RESULTS_ANALYSIS) && implRun != null && implRun.hasPowerReport());
    } else if (reportType.equals(ActionCommand.OPEN_REPORT_DRC.getKey())) {
      hasContent = (designTask.equals(DesignTask.NETLIST_PLANNING) && netlistRun != null && netlistRun.hasDrcReport()) ||
          (designTask.equals(DesignTask.RESULTS_ANALYSIS) && implRun != null && implRun.hasDrcReport());
    }
    // Even with content present, a design task that hides the entry makes it unavailable.
    return hasContent && !isHiddenFor(designTask);
  }

  @Override
  public String getHandlerName() {
    return "OpenExistingReport";
  }
}
