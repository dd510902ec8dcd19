package ui.views.commands2;

import ui.views.ViewContext;
import ui.views.ViewType;

/**
 * Timing Results Report show/hide command.
 */
public class TimingResultsView extends ViewCommand {

    public TimingResultsView(ViewContext vc) {
        super(vc, ViewType.TIMING_RESULTS);
    }

    /**
     * Returns true if this PlanAhead command can be properly run.
     *
     * @return true if this PlanAhead command can be properly run.
     */
    @Override
    public boolean canRun() {
        // Enabled only when the timing results panel exists and holds results.
        ui.views.timing.TimingResultsView view = floorplanTab.getTimingResultsView();
        return view != null && !view.isEmpty();
    }

    /**
     * Whether the command Visible state should be changed.
     */
    @Override
    public boolean canShow() {
        // Visibility follows runnability, so the command stays hidden until timing results exist.
        return canRun();
    }
}
