/*
 * Offers the part compatibility dialog once the tab has a floorplan and a non-empty design.
 * checkAndShow receives both the tab and its floorplan and decides what to display.
 */
package ui.views.commands;

import ui.data.Floorplan;
import ui.dlg.compat.PartCompatibilityDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/**
 * Shows the part compatibility dialog for the floorplan of the tab.
 */
public class MakePartCompatibleCommand extends ViewCommand {

    public MakePartCompatibleCommand(ViewContext2 context) {
        super(context);
    }

    /** Enabled when the tab has a loaded design */
    @Override
    protected boolean canRun() {
        return wp.getFloorplan() != null && !wp.getDesign().isEmpty();
    }

    @Override
    protected void run() {
        Floorplan floorplan = wp.getFloorplan();
        // Checked again because the floorplan may be gone by the time run is called after canRun.
        if (floorplan != null) {
            PartCompatibilityDialog.checkAndShow(wp, floorplan);
        }
    }

    @Override
    public String getHandlerName() {
        return "MakePartCompatible";
    }
}
