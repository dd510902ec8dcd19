/*
 * A dashboard gadget that shows the power summary of the project's implementation run, or of the
 * default run when there is none. While that run is missing or unfinished, it shows the run panel
 * under an overlay. Once the run is done, it shows a PowerSummaryPanel built from the run's power
 * report and optional validation report. Listeners are added in init and removed in cleanup; run,
 * report and framework events rebuild the grid in between.
 */
package ui.views.project.summary.power;

import javax.swing.SwingUtilities;

import ui.data.experiment.ExpFlowStep;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentRunStep;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.project.Project;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext;
import ui.views.gadget.BaseGadgetPane;
import ui.views.gadget.DashboardContainer;
import ui.views.gadget.TabContext;
import ui.views.gadget.ViewType;

public class PowerSummaryView extends BaseGadgetPane implements HTclEventListener, FrameworkEventListener {

  public PowerSummaryView(ViewType type, TabContext tab) {
    super(type, tab);
  }

  public PowerSummaryView(ViewType type, DashboardContainer dc) {
    super(type, dc);
  }

  @Override
  protected void init() {
    addProjectListeners(this);
    ExperimentManager.getInstance().addProjectEventListener(getProject(), this);
  }

  @Override
  protected void buildPanel() {
    // The grid is rebuilt from scratch each time. A missing run counts as unfinished and is passed
    // to addRunPanel as null.
    gridPanel.clearAll();
    Project p = ((ViewContext) tab.getBaseTab()).getProject();
    String powerData = null;
    boolean isFinished = false;
    String validationReportData = null;
    ExperimentRun current;
    if (p.getImplRun() != null) {
      current = p.getImplRun();
    } else {
      current = ExperimentManager.getInstance().getDefaultRun(p);
    }
    if (current != null) {
      powerData = current.getPowerReportFile();
      isFinished = current.isDone();
      if (current.hasValidationReport()) {
        validationReportData = current.getValidationReportPath();
      }
    }

    // The overlay is shown exactly when the run is not finished.
    collapsiblePane.setOverlayVisible(!isFinished);
    if (!isFinished) {
      addRunPanel(current);
      gridPanel.setPreferredHeight(SwingUtils.scaleSize(40.0F));
      return;
    }

    PowerSummaryPanel panel = new PowerSummaryPanel(this, powerData, validationReportData);
    gridPanel.addComponent(0, 0, panel, true);
    // The grid height follows the summary panel's preferred height; the unfinished case uses a
    // fixed scaled height of 40 instead.
    gridPanel.setPreferredHeight(panel.getPreferredSize().height);
  }

  private void refreshPanel() {
    buildPanel();
    // revalidate lets the layout pick up the newly added children.
    gridPanel.revalidate();
  }

  @Override
  public void handleTclEvent(HTclEvent e) {
    switch ((RDITclEventType) e.getType()) {
      // REPORT_DELETE has no break, so once it passes the before check it falls through into the
      // refresh cases.
      case REPORT_DELETE:
        // a deleted report is only handled once the deletion is done
        if (e.isBefore()) return;
      case RUN_MODIFY:
      case RUN_CURRENT:
      case RUN_ADD:
      case RUN_DELETE:
      case REPORT_MODIFY:
        // The rebuild is queued on the event thread and is skipped if tab has been cleared by the
        // time it runs.
        SwingUtilities.invokeLater(() -> {
          if (tab == null) return;
          refreshPanel();
        });
        break;
      default:
        break;
    }
  }

  @Override
  public void handleEvent(FrameworkEvent evt) {
    // Type 157 always rebuilds. Type 156 rebuilds only while the current run is running and its
    // latest step is named "Write Bitstream". Unlike the Tcl path, these rebuilds run on the
    // calling thread.
    if (evt.getType() == 157) {
      refreshPanel();
    } else if (evt.getType() == 156) {
      ExperimentRun exp = getCurrentExperiment();
      if (exp.isRunning()) {
        ExperimentRunStep step = exp.getLatestStep();
        if (step != null) {
          ExpFlowStep flowStep = step.getFlowStep();
          if (flowStep != null && "Write Bitstream".equals(flowStep.getName())) {
            refreshPanel();
          }
        }
      }
    }
  }

  @Override
  public void cleanup() {
    // Removes this view from the Tcl event broker and the experiment manager before the base
    // cleanup.
    HTclEventBroker.sharedInstance().removeListener(this);
    ExperimentManager.getInstance().removeProjectEventListener(getProject(), this);
    super.cleanup();
  }

}
