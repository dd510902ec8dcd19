/*
 * Shows a dashboard gadget with the DRC summary of the current experiment run, and rebuilds it
 * when run, report or experiment events arrive. buildPanel reads the run's DRC stats and report
 * id, then either shows a run panel or embeds a DrcSummaryPanel in the shared gridPanel. Tcl
 * events are deferred to the Swing event thread, where refreshPanel rebuilds and revalidates;
 * framework events refresh directly. init registers the listeners and cleanup removes them before
 * the base cleanup.
 */
package ui.views.drc.summary;

import java.awt.Dimension;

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
import ui.utils.swing.SwingUtils;
import ui.views.gadget.BaseGadgetPane;
import ui.views.gadget.ViewType;
import ui.views.gadget.DashboardContainer;
import ui.views.gadget.TabContext;

/**
 * Gadget View for the DRC Summary display
 * 
 */
public class DrcSummaryView extends BaseGadgetPane implements HTclEventListener,
  FrameworkEventListener {

  public DrcSummaryView(ViewType view, TabContext tabContext) {
    super(view, tabContext);
  }

  public DrcSummaryView(ViewType view, DashboardContainer container) {
    super(view, container);
  }

  @Override
  protected void init() {
    addProjectListeners(this);

    // Register the Summary view for ExperimentManager events
    ExperimentManager.getInstance().addProjectEventListener(getProject(), this);
  }

  @Override
  protected void buildPanel() {
    // Clears the earlier content so that repeated refreshes don't stack panels.
    gridPanel.clearAll();

    String rstatsStats = null;
    boolean hasSummary = false;
    String reportId = null;

    ExperimentRun exp = getCurrentExperiment();

    if (exp != null) {
      rstatsStats = exp.getDrcRstats();
      hasSummary = exp.hasDrcSummary();
      if (exp.hasDrcReport()) {
        reportId = exp.getDrcReportId();
      }
    }
    // The overlay shows whenever there is no summary, including when no run is current.
    collapsiblePane.setOverlayVisible(!hasSummary);
    if (hasSummary == false) {
      // DRC has not been run -- show why this view
      // is empty by displaying a RunExperiment panel
      addRunPanel(exp);
      gridPanel.setPreferredSize(SwingUtils.scaleSize(new Dimension(300, 40)));
    } else {
      // Build the Summary panel
      DrcSummaryPanel panel = new DrcSummaryPanel(this, rstatsStats, reportId);
      gridPanel.addComponent(0, 0, panel, true);
      // Pads the summary panel's preferred size by a scaled 10 in each direction, so a 200x50
      // panel at unit scale becomes 210x60.
      gridPanel.setPreferredSize(new Dimension(panel.getPreferredSize().width
                                               + SwingUtils.scaleSize(10.0F), panel.getPreferredSize().height
                                                                           + SwingUtils.scaleSize(10.0F)));
    }
  }

  private void refreshPanel() {
    buildPanel();
    gridPanel.revalidate();
  }

  @Override
  public void handleTclEvent(HTclEvent event) {
    RDITclEventType info = (RDITclEventType)event.getType();
    switch (info) {
      case REPORT_DELETE:
        // Only the after phase of a report delete falls through to a refresh, so the view rebuilds
        // once the report is gone.
        if (event.isBefore()) {
          return;
        }
        //$FALL-THROUGH$
      case RUN_MODIFY:
      case RUN_CURRENT:
      case RUN_ADD:
      case RUN_DELETE:
      case REPORT_MODIFY:
        // Runs the rebuild on the Swing event thread; the tab check skips views whose tab was
        // closed before the task ran.
        SwingUtilities.invokeLater(new Runnable() {
          @Override
          public void run() {
            // If the tab holding this view is closed, just return
            if (tab == null) {
              return;
            }
            refreshPanel();
          }
        });
        break;
    }
  }

  @Override
  public void handleEvent(FrameworkEvent event) {
    if (event.getType() == 157) {
      refreshPanel();
    } else if (event.getType() == 156) {
      // Refresh only when the current run's step is Write Bitstream
      ExperimentRun run = getCurrentExperiment();
      if (run.isImplementation()) {
        ExperimentRunStep step = run.getLatestStep();
        if (step != null) {
          ExpFlowStep flowStep = step.getFlowStep();
          // A step without a flow step gives null, which the equals call on the literal treats as
          // no match.
          String flowStepName = flowStep == null ? null : flowStep.getName();
          if ("Write Bitstream".equals(flowStepName)) {
            refreshPanel();
          }
        }
      }
    }
  }

  @Override
  public void cleanup() {
    // Unregister the Summary view to receive any updates
    HTclEventBroker.sharedInstance().removeListener(this);
    // Mirrors the registration in init so that the ExperimentManager stops calling this view.
    ExperimentManager.getInstance().removeProjectEventListener(getProject(), this);
    super.cleanup();
  }
}
