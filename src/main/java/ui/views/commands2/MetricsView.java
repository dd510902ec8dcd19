package ui.views.commands2;

import ui.views.ViewContext;
import ui.views.ViewType;

/**
 * Metrics view.
 */

public class MetricsView extends ViewCommand {
    public MetricsView(ViewContext vc) {
        super(vc, ViewType.METRICS);
    }

    /**
     * Returns true if this PlanAhead command can be properly run.
     *
     * @return true if this PlanAhead command can be properly run.
     */
    @Override
    public boolean canRun() {
        // Runnable for any non-empty design.
        return !projectTab.getDesign().isEmpty();
    }

    /**
     * Whether command should be shown.
     */
    @Override
    public boolean canShow() {
        // Unlike canRun, also hidden in non-project mode, so a non-project design can run the
        // command but never shows it.
        return !m_project.isDiskless() && !projectTab.getDesign().isEmpty();
    }

    @Override
    public void run() {
        // Adds nothing to ViewCommand.run.
        super.run();
    }
}
