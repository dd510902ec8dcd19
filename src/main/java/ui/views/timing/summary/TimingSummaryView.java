/*
 * Gadget view that shows the timing summary of the project's implementation run. init registers it
 * for project Tcl events and experiment events; buildPanel reads the implementation run and either
 * shows the run panel under an overlay or embeds a TimingSummaryPanel. Run and report Tcl events,
 * and two framework event types, lead to refreshPanel, which rebuilds the content; cleanup
 * unregisters from the Tcl event broker and the experiment manager.
 */
package ui.views.timing.summary;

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
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;
import ui.views.gadget.BaseGadgetPane;
import ui.views.gadget.DashboardContainer;
import ui.views.gadget.TabContext;
import ui.views.gadget.ViewType;
import ui.views.save.DesignTask;

public class TimingSummaryView extends BaseGadgetPane implements HTclEventListener, FrameworkEventListener {

  public TimingSummaryView(ViewType vt, TabContext tc) {
    super(vt, tc);
  }

  public TimingSummaryView(ViewType vt, DashboardContainer dc) {
    super(vt, dc);
  }

  @Override
  protected void init() {
    addProjectListeners(this);
    ExperimentManager.getInstance().addProjectEventListener(getProject(), this);
  }

  @Override
  protected void buildPanel() {
    // Each refresh rebuilds from scratch, so the old content is cleared first.
    gridPanel.clearAll();
    // Assumption: the tab will be ViewContext2
    ViewContext2 vc2 = (ViewContext2) tab.getBaseTab();

    String reportSummary = null;
    String summaryReportName = null;
    boolean ready = false;
    // With no implementation run, ready stays false and addRunPanel receives null.
    ExperimentRun run = vc2.getProject().getImplRun();
    if (run != null) {
      reportSummary = run.getTimingSummary();
      ready = run.hasTimingSummary();
      // Without a report name, the summary panel falls back to the summary text and shows no
      // report link.
      if (run.hasTimingReportName()) {
        summaryReportName = run.getTimingReportName();
      }
    }

    // Show the overlay while no summary is available
    collapsiblePane.setOverlayVisible(!ready);

    if (!ready) {
      // There isn't a summary ready to be shown
      addRunPanel(run);
      // Fixed placeholder size, scaled for the screen.
      gridPanel.setPreferredSize(SwingUtils.scaleSize(new Dimension(300, 40)));
      setFormattedTitle("");
    } else {
      // The implementation run always maps to the results-analysis stage.
      TimingSummaryPanel jpTS = new TimingSummaryPanel(this, reportSummary, summaryReportName, DesignTask.RESULTS_ANALYSIS);
      gridPanel.addComponent(0, 0, jpTS, true);
      // Adds 10 scaled pixels to each dimension of the summary panel's preferred size.
      gridPanel.setPreferredSize(new Dimension(jpTS.getPreferredSize().width + SwingUtils.scaleSize(10.0F),
                jpTS.getPreferredSize().height + SwingUtils.scaleSize(10.0F)));
    }
  }

  private void refreshPanel() {
    buildPanel();
    // The rebuilt children need a new layout pass to appear.
    gridPanel.revalidate();
  }

  @Override
  public void handleTclEvent(HTclEvent e) {
    // REPORT_DELETE ignores its before-event and lets its after-event fall through into the
    // refresh cases.
    switch ((RDITclEventType) e.getType()) {
      case REPORT_DELETE:
        if (e.isBefore()) {
          // Skip the delete before
          return;
        }
      case RUN_ADD:
      case RUN_DELETE:
      case RUN_CURRENT:
      case RUN_MODIFY:
      case REPORT_MODIFY: {
        // The refresh is queued on the event dispatch thread; by the time it runs the view may
        // have been cleaned up, hence the tab check.
        SwingUtilities.invokeLater(() -> {
          // Check that we are not closed in the meantime!
          if (tab == null) {
            return;
          }
          refreshPanel();
        });
        break;
      }
      default:
        break;
    }
  }

  @Override
  public void handleEvent(FrameworkEvent e) {
    // One event type always refreshes; the other refreshes only while the current run's running
    // step is Write Bitstream.
    if (e.getType() == 157) {
      refreshPanel();
    } else if (e.getType() == 156) {
      // Refresh when the running step of the current run is Write Bitstream
      ExperimentRun run = getCurrentExperiment();
      if (run.isRunning()) {
        // Get the currently running step
        ExperimentRunStep runningStep = run.getRunningStep();
        if (runningStep != null) {
          ExpFlowStep flowStep = runningStep.getFlowStep();
          if ((flowStep != null) && "Write Bitstream".equals(flowStep.getName())) {
            refreshPanel();
          }
        }
      }
    }
  }

  /**
   * One read-only row of the summary: the label in column x, the value in the next column. With
   * wrap, the label text is broken into lines.
   */
  public ResourceTextField addField(GridPanel panel, int x, int y, String label, String value, HResource description, boolean wrap) {
    createLabel(panel, x, y, wrap ? toHtmlWrapped(label) : label, description, false);
    return createPropertyField(panel, x + 1, y, null, value, description, true);
  }

  @Override
  public void cleanup() {
    HTclEventBroker.sharedInstance().removeListener(this);
    ExperimentManager.getInstance().removeProjectEventListener(getProject(), this);
    super.cleanup();
  }
}
