/*
 * Background task that adds each selected design file or partition definition as a new, uniquely
 * named module under a target hierarchical block, then places or refreshes the result. runTask
 * appends each generated name to the caller-supplied addedNames list before it issues the add
 * command. endTask reads that list back to look up the new blocks. If the target is the canvas
 * root's parent, it places their ports at the drop location; otherwise it refreshes that block's
 * diagram. A selection of more than one item is wrapped in a single command group, opened in
 * runTask and closed in endTask.
 */
package ui.views.blockdesign;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import ui.CommandsProcessor;
import ui.cmd.DesignCommands2;
import ui.data.Selectable;
import ui.data.design.DesignFileObject;
import ui.data.model.Block;
import ui.data.model.HierBlock;
import ui.data.partition.PartitionDef;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

class AddModuleTask extends BackgroundTask {
    /**
     * Shared with the caller, filled in runTask and read back in endTask, so the names follow the
     * order of the selection.
     */
    final ArrayList addedNames;
    final HierBlock targetCell;
    final Point location;
    final Collection selection;
    final BlockCanvas canvas;
    final boolean zoomToFit;

    AddModuleTask(final BlockCanvas canvas, final ViewContext2 taskHost, final Collection selection, final ArrayList addedNames, final HierBlock targetCell, final Point location, final boolean zoomToFit) {
        super(taskHost);
        this.canvas = canvas;
        this.selection = selection;
        this.addedNames = addedNames;
        this.targetCell = targetCell;
        this.location = location;
        this.zoomToFit = zoomToFit;
    }

    @Override
    public String getTaskTitle() {
        return "Add Module";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Adding module...";
    }

    @Override
    public void showMessages(final PlanAheadTab planAheadTab) {
        this.showMessages(planAheadTab, "adding the module");
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        this.addMsgListener(true);
        // A group is opened only when there is more than one item, and endTask closes it under the
        // same size test, so the selection must keep its size between the two calls.
        if (this.selection.size() > 1) {
            CommandsProcessor.sharedInstance().startCommandGroup();
        }
        for (final Selectable selectable : (Collection<Selectable>) this.selection) {
            if (selectable instanceof DesignFileObject) {
                // The name is appended first and then passed as the list's last element, so the
                // add command and endTask see the same string.
                this.addedNames.add(this.targetCell.getDesign().uniqueBlockName(((DesignFileObject) selectable).getBaseName()));
                DesignCommands2.addModule(this.canvas.designWindow.getProject(), this.canvas.designModel, this.targetCell, (DesignFileObject) selectable, (String) this.addedNames.get(this.addedNames.size() - 1));
            } else {
                this.addedNames.add(this.targetCell.getDesign().uniqueBlockName(selectable.getName()));
                DesignCommands2.createModuleCell(this.canvas.designWindow.getProject(), this.canvas.designModel, this.targetCell, (PartitionDef) selectable, (String) this.addedNames.get(this.addedNames.size() - 1));
            }
        }
    }

    @Override
    public void endTask(final int n) {
        if (this.selection.size() > 1) {
            CommandsProcessor.sharedInstance().finishCommandGroup();
        }
        // The command group is closed before this check, so a dead canvas still leaves the group
        // finished.
        if (this.canvas.isDead()) {
            return;
        }
        if (this.targetCell.equals(this.canvas.rootBlock.getParent())) {
            if (this.location != null) {
                for (final String s : (ArrayList<String>) this.addedNames) {
                    final Block blockByPath = this.targetCell.getDesign().getBlockByName(s);
                    // A name with no matching block in the target's design is skipped.
                    if (blockByPath != null) {
                        this.canvas.placePort(blockByPath, this.location);
                    }
                }
            }
        } else {
            this.canvas.designWindow.getBlockWorkspace().refreshDiagram(this.targetCell);
        }
        // Zooming to fit runs after placement or refresh, so it takes in the newly added blocks.
        if (this.zoomToFit) {
            this.canvas.zoomFit();
        }
        // The base endTask runs last, after all canvas updates.
        super.endTask(n);
    }

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public boolean showProgressBarImmediately() {
        return false;
    }
}
