/*
 * Fills a combo box with a project's synthesis or implementation runs, fetched once from the
 * experiment manager singleton at construction and optionally filtered by task state. Each run is
 * drawn with the icon the active project tab gives it. The active run's caption gets a suffix, and
 * the preferred width is widened by that suffix's pixel width so the caption fits.
 */
package ui.dlg.incremental;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.Iterator;

import ui.PlanAhead;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.Project;
import ui.utils.swing.combobox.HComboBox;

/**
 * A combo box listing the synthesis or implementation runs of a project.
 * <p/>
 * Experiment manager is used to populate
 * the content model of this combo box.
 * Runs can be restricted to a task state.
 */
public class RunComboBox2 extends HComboBox {

  /**
   * Appended to the active run's caption; its pixel width is also added in getPreferredSize.
   */
  private static final String ACTIVE_SUFFIX = " (active)";

  private Project m_project;
  private RunType runType;

  public RunComboBox2(final Project project, final RunType type, final HResource resource) {
    // A state of -1 turns filtering off, so every run of the type is listed.
    this(project, type, -1, resource);
  }

  public RunComboBox2(final Project project, final RunType type, final int state,
                      final HResource resource) {
    super(resource);
    m_project = project;
    runType = type;

    final ExperimentManager mgr = ExperimentManager.getInstance();
    // Any type other than SYNTHESIS gets the implementation runs.
    final ArrayList<ExperimentRun> runs = runType.equals(RunType.SYNTHESIS) ? mgr.getSynthRuns(
        project) : mgr.getImplRuns(project);
    for (final Iterator iter_runs = runs.iterator(); iter_runs.hasNext(); ) {
      final ExperimentRun run = (ExperimentRun) iter_runs.next();
      // For example, a state of 2 keeps only runs whose task state is 2, while any negative state
      // keeps every run.
      if ((state >= 0 && run.getTaskStatus().getState() == state) || state < 0) {
        addItem(run);
      }
    }
  }

  @Override
  protected boolean showIcon() {
    return true;
  }

  @Override
  protected HIcon getIconForObject(final Object o) {
    if (o instanceof ExperimentRun) {
      return PlanAhead.sharedInstance().getActiveMainWindow()
          .getActiveProjectTab().getHIconForObject((ExperimentRun) o);
    }
    // Items that are not runs fall back to the successful-run icon.
    return HIcon.RUN_SUCCESSFUL;
  }

  @Override
  public String getCaption(final Object o) {
    if (o instanceof ExperimentRun) {
      final ExperimentRun run = (ExperimentRun) o;
      // The active run is the project's current experiment run for synthesis and its sim
      // experiment run for implementation.
      if ((runType.equals(RunType.SYNTHESIS) && run.equals(m_project.getCurrentExperimentRun())) ||
          (runType.equals(RunType.IMPLEMENTATION) && run.equals(m_project.getSimExperimentRun()))) {
        return run.getName() + ACTIVE_SUFFIX;
      }
    }
    return super.getCaption(o);
  }

  @Override
  public Dimension getPreferredSize() {
    final FontMetrics metrics = getFontMetrics(getFont());
    final int suffixWidth = metrics.stringWidth(ACTIVE_SUFFIX);
    // The suffix width is added whether or not an active run is listed, so the box is always sized
    // for the longer caption.
    return new Dimension(super.getPreferredSize().width + suffixWidth,
                         super.getPreferredSize().height);
  }
}
