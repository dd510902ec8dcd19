package ui.views.commands2;

import ui.views.ViewContext;
import ui.views.ViewType;

/**
 * Show Device constraints related windows.
 */
public class DeviceConstraintsView extends ViewCommand {

    public DeviceConstraintsView(ViewContext vc) {
        super(vc, ViewType.DEVICE_CONSTRAINTS);
    }

    /**
     * Returns true if this PlanAhead command can be properly run.
     *
     * @return true if this PlanAhead command can be properly run.
     */
    @Override
    public boolean canRun() {
        // Device constraints need a non-empty design.
        return !getFloorplanTab().getDesign().isEmpty();
    }

    /**
     * Whether command should be shown.
     */
    @Override
    public boolean canShow() {
        // Shown whenever runnable.
        return canRun();
    }

    /**
     *
     * @return always true
     */
    @Override
    protected boolean isPersistentView() {
        // The view is persistent, unlike the default of TabbedViewCommand subclasses.
        return true;
    }
}
