/*
 * Background task that moves blocks into a hierarchical cell and then repositions the block called
 * name in the diagram. runTask issues the move command. On DONE, endTask first ensures a system
 * builder exists for the cell when the cell's design is not the canvas root block. It then looks
 * the block up by its full path and sends an nlview move command with the level and the x, y
 * coordinates to the canvas command line.
 */
package ui.views.blockdesign;

import de.concept.nlview.NlviewArgList;

import java.util.ArrayList;

import ui.data.common.TaskStatus;
import ui.data.model.Block;
import ui.data.model.HierBlock;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

class MoveBlocksTask extends BackgroundTask {
    final String name;
    final HierBlock cell;
    final String level;
    final int x;
    final int y;
    final ArrayList blocks;
    final BlockCanvas canvas;

    MoveBlocksTask(final BlockCanvas canvas, final PlanAheadTab planAheadTab, final HierBlock cell, final ArrayList blocks, final String name, final String level, final int x, final int y) {
        super(planAheadTab);
        this.canvas = canvas;
        this.cell = cell;
        this.blocks = blocks;
        this.name = name;
        this.level = level;
        this.x = x;
        this.y = y;
    }

    public String getTaskTitle() {
        return "Move Blocks";
    }

    public String getTaskInitialMessage() {
        return "Moving Blocks";
    }

    public boolean canCancelTask() {
        return false;
    }

    public void runTask() {
        super.runTask();
        ui.cmd.DesignCommands2.moveCells(this.canvas.designWindow.getProject(), this.canvas.designModel, this.cell, this.blocks);
    }

    public void endTask(final int n) {
        // Any status other than DONE skips all follow-up work, including the lookup.
        if (n != TaskStatus.DONE) {
            return;
        }
        String pathPrefix = "";
        if (!this.cell.getDesign().equals(this.canvas.rootBlock)) {
            this.canvas.designWindow.getBlockWorkspace().getOrCreateSystemBuilder(this.cell);
        }
        // At the root design, the path is "/" plus name, so "u1" becomes "/u1". Elsewhere, the
        // cell's full name and a "/" go in between.
        if (!this.cell.getDesign().equals(this.canvas.designModel.getRootDesign())) {
            pathPrefix = this.cell.getFullName() + "/";
        }
        final Block blockByPath = this.canvas.designModel.getBlockByPath("/" + pathPrefix + this.name);
        if (blockByPath != null) {
            // The instance goes into its own argument list under "inst" with the canvas hierarchy
            // path, and that list is merged in as the final argument after -lvl, -x and -y.
            final NlviewArgList list = new NlviewArgList();
            list.set("inst", this.canvas.hierPath(blockByPath));
            final NlviewArgList moveCommand = new NlviewArgList();
            moveCommand.append("move");
            moveCommand.append("-lvl");
            moveCommand.append(this.level);
            moveCommand.append("-x");
            // Coordinates are sent as decimal strings, so x = 120 becomes "120".
            moveCommand.append(Integer.toString(this.x));
            moveCommand.append("-y");
            moveCommand.append(Integer.toString(this.y));
            moveCommand.append(list.merge());
            this.canvas.commandLine(moveCommand.merge());
        }
    }

    public boolean isIndeterminate() {
        return true;
    }

    public boolean showProgressBarImmediately() {
        return false;
    }
}
