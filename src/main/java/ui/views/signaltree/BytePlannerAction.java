/*
 * Swing action for the signals view that opens a memory I/O planning dialog. It first builds a
 * warning about unconnected top-level signals and asks the user to confirm when that warning is
 * not empty. It then opens the advanced I/O planner for nibble-capable devices that have the
 * planner enabled, and the byte planner otherwise.
 */
package ui.views.signaltree;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.cmd.PortCommands;
import ui.dlg.byteplanner.BytePlannerDialog;
import ui.dlg.iobanks.AdvancedIoPlannerDialog;
import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;

/**
 * Opens the memory byte planner, or the nibble planner where the device supports it.
 */
class BytePlannerAction extends AbstractAction {
    /**
     * Supplies the view context and floorplan, and is the parent component of the confirmation and
     * byte planner dialogs.
     */
    final SignalsView view;

    BytePlannerAction(SignalsView view) {
        super();
        this.view = view;
        putValue(AbstractAction.ACTION_COMMAND_KEY, "mig planning button");
        String shortDescription = "Edit I/O placement for memory controllers.";
        putValue(AbstractAction.SHORT_DESCRIPTION, "Memory Byte Planner");
        putValue(AbstractAction.LONG_DESCRIPTION, HResourceUtils.getDescription(ResourceStrings2.SignalsView_EDIT_IO_PLACEMENT_FOR_MEMORY_CONTROLLERS));
        putValue(AbstractAction.LARGE_ICON_KEY, HIcon.BYTE_GROUP_PARTIALLY_PLACED.getIcon());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // first check if there are unconnected top-level signals
        String message = PortCommands.buildUnconnectedSignalsMessage(view.viewContext.getFloorplan());
        // The architecture check and the system setting must both be true to take the nibble path;
        // the same flag picks the dialog title and later the dialog to open.
        boolean nibble = view.viewContext.getFloorplan().getDeviceInfo().getArch().isNibblePlannerDevice() && HSystem.showNibblePlanner() ? true : false;
        String title = nibble ? "Top Level Instance Signal Missing" : "Top Level Memory Signal Missing";
        // a result of 1 means the user declined to continue
        if (!message.isEmpty() && MessageDialogs.showConfirmDialog(view, message, title, 0) == 1)
            return;
        if (nibble)
            new AdvancedIoPlannerDialog(view.viewContext).showDialog();
        else
            new BytePlannerDialog(view, view.viewContext.getFloorplan()).showDialog();
    }
}
