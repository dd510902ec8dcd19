/*
 * Runs the preparation for adding an interface port or pin as a task that cannot be cancelled and
 * has an indeterminate bar. runTask records the interface under the selection cursor in
 * cursorInterface. endTask, called after it, passes that interface to CreateInterfaceDialog
 * together with the design, the target and finalAction. runTask therefore has to run before
 * endTask for the dialog to be seeded.
 */
package ui.views.blockdesign;

import ui.data.Selectable;
import ui.data.common.TaskStatus;
import ui.data.model.Component3;
import ui.data.model.ConnectedInterface;
import ui.data.model.RsbDiagramTree;
import ui.frmwork.Task;

/**
 * Create Interface Port / Pin: started as a task by DesignController.createInterfacePort. When it
 * ends it opens the interface dialog for the target cell, seeded with the interface under the
 * cursor; the dialog creates the port and then runs finalAction.
 */
class CreateInterfacePortTask implements Task {
    final DesignController owner;
    final RsbDiagramTree design;
    final Component3 target;
    final Runnable finalAction;
    private ConnectedInterface cursorInterface;

    CreateInterfacePortTask(DesignController owner, RsbDiagramTree design, Component3 target, Runnable finalAction) {
        this.owner = owner;
        this.design = design;
        this.target = target;
        this.finalAction = finalAction;
    }

    @Override
    public String getTaskTitle() {
        // The title says Port when the target equals the design's root and Pin for any other
        // component.
        return design.getRootDesign().equals(target) ? "Create Interface Port" : "Create Interface Pin";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Preparing interface creation...";
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        Selectable cursor = owner.designWindow.getSelection().getCursor();
        // A cursor on any other kind of object, or no cursor, leaves the dialog unseeded (null).
        cursorInterface = cursor instanceof ConnectedInterface ? (ConnectedInterface) cursor : null;
    }

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public boolean showProgressBarImmediately() {
        return false;
    }

    @Override
    public void endTask(int code) {
        // A run that ends with any other status opens no dialog, so finalAction never runs.
        if (code == TaskStatus.DONE) {
            // The dialog's parent is the canvas's frame when a canvas exists, and otherwise the
            // main window.
            new CreateInterfaceDialog(owner.canvas != null ? owner.canvas.getTopLevelFrame() : owner.designWindow.getMainWindow(),
                    owner.designWindow, design, target, cursorInterface, finalAction).showDialog();
        }
    }
}
