/*
 * Task run by InferBlockActions.inferFiles for a collection of files. runTask picks a block name,
 * using the first file's base name when the given name is empty. It collects each file's absolute
 * path and marks a local status DONE at 100 percent. endTask drops results at the stored location
 * only when given DONE with a non-empty result list, and runTask adds nothing to results.
 */
package ui.data.infer;

import java.awt.Point;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.common.TaskStatus;
import ui.frmwork.Task;
import ui.utils.file.HFileUtils;
import ui.views.blockdesign.BlockCanvas;

class InferFilesTask implements Task {
    Collection results;
    final String name;
    final BlockCanvas view;
    final Collection files;
    final Point location;
    InferFilesTask(String name, BlockCanvas view, Collection files, Point location) {
        this.name = name;
        this.view = view;
        this.files = files;
        this.location = location;
        // The result list starts with room for one entry.
        this.results = new ArrayList(1);
    }

    public String getTaskTitle() {
        return "Creating HDL Block";
    }

    public String getTaskInitialMessage() {
        return "Packaging source file...";
    }

    public boolean canCancelTask() {
        return false;
    }

    public void runTask() {
        String blockName = this.name;
        this.view.getProject();
        boolean firstFile = true;
        ArrayList paths = new ArrayList();
        Iterator iter = this.files.iterator();

        while(iter.hasNext()) {
            // Each element must be a java.io.File; any other type throws ClassCastException here.
            File file = (File)iter.next();
            // The flag flips only when the name was empty, so only the first file names the block:
            // alu.vhd and reg.vhd with an empty name give alu.
            if (firstFile && blockName.isEmpty()) {
                blockName = HFileUtils.getNameWithoutExtension(file);
                firstFile = false;
            }

            paths.add(file.getAbsolutePath());
        }

        TaskStatus status = new TaskStatus(this.getTaskInitialMessage());
        status.setPercentComplete((double)100.0F);
        status.setState(TaskStatus.DONE);
    }

    public void endTask(int state) {
        if (state == TaskStatus.DONE && this.results.size() > 0) {
            this.view.dropCoresAt(this.location, this.results);
        }

    }

    public boolean isIndeterminate() {
        return false;
    }

    public boolean showProgressBarImmediately() {
        return true;
    }
}
