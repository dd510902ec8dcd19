/*
 * Task that copies the canvas's copy source, then any further ports, into a target hierarchical
 * block, and then places copied ports at a location. runTask issues up to two copy commands.
 * endTask removes the listener it was given. On a DONE status, it places each port listed in
 * copiedPorts at that moment. Whatever the status, it finishes a command group, so a group must
 * already be open when the task ends.
 */
package ui.views.blockdesign;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;

import ui.CommandsProcessor;
import ui.cmd.DesignCommands2;
import ui.data.Selectable;
import ui.data.common.TaskStatus;
import ui.data.model.Component2;
import ui.data.model.HierBlock;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Task;
import ui.frmwork.event.HTclEventListener;

class CopyPortsTask implements Task {
    final ArrayList portList;
    final HTclEventListener listener;
    final HierBlock targetCell;
    final ArrayList copiedPorts;
    final Point location;
    final BlockCanvas canvas;

    CopyPortsTask(final BlockCanvas canvas, final HierBlock targetCell, final ArrayList portList, final HTclEventListener listener, final ArrayList copiedPorts, final Point location) {
        this.canvas = canvas;
        this.targetCell = targetCell;
        this.portList = portList;
        this.listener = listener;
        this.copiedPorts = copiedPorts;
        this.location = location;
    }

    @Override
    public String getTaskTitle() {
        return "Copy Ports";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Copying ports...";
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        // The copy source is copied on every run, even when portList is empty. It is wrapped in a
        // one-element list because copyObjects takes a collection.
        DesignCommands2.copyObjects(this.canvas.designWindow.getProject(), this.canvas.designModel, this.targetCell, this.canvas.designModel, Collections.singletonList((Selectable) this.canvas.copySource));
        // The second copy command is skipped for an empty port list.
        if (this.portList.size() > 0) {
            DesignCommands2.copyObjects(this.canvas.designWindow.getProject(), this.canvas.designModel, this.targetCell, this.canvas.designModel, this.portList);
        }
    }

    @Override
    public void endTask(final int n) {
        // The listener is removed first and on every status, so it receives no further events once
        // the task ends.
        HTclEventBroker.sharedInstance().removeListener(this.listener);
        // Ports are placed only when the task finished as DONE. Any other status leaves them where
        // the copy put them.
        if (n == TaskStatus.DONE) {
            for (final Component2 item : (ArrayList<Component2>) this.copiedPorts) {
                this.canvas.placePort(item, this.location);
            }
        }
        // Finished on every status, after placement, so all placements fall inside the group.
        CommandsProcessor.sharedInstance().finishCommandGroup();
    }

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public boolean showProgressBarImmediately() {
        return true;
    }
}
