/*
 * Shows the persistent package pins view; both visibility and runnability require the project
 * tab's design to be non-empty.
 */
package ui.views.commands2;

import ui.views.ViewContext2;
import ui.views.ViewType;

/**
 * Package pins view.
 */
public class PackagePinsView extends ViewCommand {

    public PackagePinsView(ViewContext2 vc) {
        super(vc, ViewType.PACKAGE_PINS);
    }

    @Override
    public boolean canRun() {
        return !projectTab.getDesign().isEmpty();
    }

    @Override
    public boolean canShow() {
        return !projectTab.getDesign().isEmpty();
    }

    @Override
    protected boolean isPersistentView() {
        return true;
    }
}
