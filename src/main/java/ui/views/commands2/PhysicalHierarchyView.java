/*
 * Shows the physical hierarchy view, visible and runnable only while the project tab's design is
 * non-empty, and not kept persistent.
 */
package ui.views.commands2;

import ui.views.ViewContext2;
import ui.views.ViewType;

/**
 * Physical hierarchy view.
 */
public class PhysicalHierarchyView extends ViewCommand {

    public PhysicalHierarchyView(ViewContext2 vc) {
        super(vc, ViewType.PHYSICAL_HIERARCHY);
    }

    @Override
    public boolean canRun() {
        return !projectTab.getDesign().isEmpty();
    }

    @Override
    public boolean canShow() {
        return !projectTab.getDesign().isEmpty();
    }
}
