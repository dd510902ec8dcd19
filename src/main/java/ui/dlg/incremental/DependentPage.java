package ui.dlg.incremental;

import ui.data.experiment.ExperimentRun;
import ui.views.save.PlanAheadTab;

/**
 * A settings page that follows a run page: it is told when the run page shows another run and
 * when the run page's changes have been applied.
 */
public interface DependentPage {

    /** Shows the given run, as the run page now does. */
    void setRun(ExperimentRun run);

    /** Shows the given run and takes its current values. */
    void updateRun(PlanAheadTab projectTab, ExperimentRun run);

    /** Reloads what depends on the run page's values after they were applied. */
    void refreshDependents();
}
