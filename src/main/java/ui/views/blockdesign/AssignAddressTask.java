/*
 * Background task that applies a list of address assignments to the block design of the
 * controller's window, using one design command.
 */
package ui.views.blockdesign;

import java.util.ArrayList;

import ui.cmd.DesignCommands2;
import ui.views.messages.BackgroundTask;

class AssignAddressTask extends BackgroundTask {
    final ArrayList addresses;
    final DesignController controller;

    AssignAddressTask(final DesignController controller, final ArrayList addresses) {
        this.controller = controller;
        this.addresses = addresses;
    }

    public String getTaskTitle() {
        return "Assign Address";
    }

    public String getTaskInitialMessage() {
        return "Assigning address";
    }

    public void runTask() {
        // The base runTask runs first, then the assignment, with the window's project, its block
        // design and the caller's list.
        super.runTask();
        DesignCommands2.assignAddresses(this.controller.designWindow.getProject(), this.controller.designWindow.getBlockDesign(), this.addresses);
    }
}
