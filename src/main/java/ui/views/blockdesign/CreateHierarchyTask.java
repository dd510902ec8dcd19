/*
 * Background task that builds the hierarchy requested in CreateHierarchyDialog and then selects
 * the new cell. It reads design, parentCell and controller from the dialog. It takes the cell
 * name, the move flag and the block list as they were captured when OK was pressed.
 */
package ui.views.blockdesign;

import java.util.ArrayList;

import ui.data.common.TaskStatus;
import ui.data.model.Block;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

class CreateHierarchyTask extends BackgroundTask {
    final CreateHierarchyDialog dialog;
    final boolean moveSelected;
    final String cellName;
    final ArrayList selectedBlocks;

    CreateHierarchyTask(final CreateHierarchyDialog dialog, final PlanAheadTab planAheadTab, final boolean moveSelected, final String cellName, final ArrayList selectedBlocks) {
        super(planAheadTab);
        this.dialog = dialog;
        this.moveSelected = moveSelected;
        this.cellName = cellName;
        this.selectedBlocks = selectedBlocks;
    }

    public String getTaskTitle() {
        return "Create Hierarchy";
    }

    public String getTaskInitialMessage() {
        return "creating hierarchy";
    }

    public void runTask() {
        super.runTask();
        // Without the move flag, an empty cell is created under parentCell's parent. With the
        // flag, the captured blocks are grouped, with an empty prefix, into a cell of that name.
        if (!this.moveSelected) {
            ui.cmd.DesignCommands2.createHierCell(this.dialog.controller.designWindow.getProject(), this.dialog.design, this.dialog.parentCell.getParent(), this.cellName);
        }
        else {
            ui.cmd.DesignCommands2.groupCells(this.dialog.controller.designWindow.getProject(), this.dialog.design, this.selectedBlocks, "", this.cellName);
        }
    }

    public void endTask(final int n) {
        // The base endTask runs before the selection update, on every status.
        super.endTask(n);
        if (n == TaskStatus.DONE) {
            // The lookup path is the parent's full name plus "/" and the cell name. When
            // parentCell is the root, the prefix stays empty, so a cell "hier_0" is looked up as
            // "/hier_0".
            String fullName = "";
            if (!this.dialog.parentCell.isRoot()) {
                fullName = this.dialog.parentCell.getParent().getFullName();
            }
            final Block blockByPath = this.dialog.design.getBlockByPath(fullName + "/" + this.cellName);
            // Nothing is selected if the new block is not found. The task passes itself as the
            // source of the selection.
            if (blockByPath != null) {
                this.dialog.controller.designWindow.getSelection().select(blockByPath, this);
            }
        }
    }
}
