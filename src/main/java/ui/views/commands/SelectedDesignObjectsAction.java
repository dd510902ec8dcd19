/*
 * Abstract base for commands that act on selected source files. canRun enables the command when a
 * selected SourceFile can generate and is available and enabled. run collects the selected
 * SourceFiles that can generate and are available, then hands them to a SelectedDesignObjectsTask
 * in a TaskDialog. Subclasses supply the task's message and title, the work done in
 * executeOnObjects, and an optional onTaskEnded hook that the task calls when it ends.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.Selectable;
import ui.data.design.SourceFile;
import ui.dlg.common.TaskDialog;
import ui.frmwork.CommandFailedException;
import ui.project.Project;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public abstract class SelectedDesignObjectsAction extends ViewCommand {

    public SelectedDesignObjectsAction(ViewContext2 tab) {
        super(tab);
    }
    @Override
    public boolean canRun() {
        // found never goes back to false once set. An empty selection, or one with no matching
        // SourceFile, gives false.
        boolean found = false;
        for (Selectable selectable : (Collection<Selectable>)projectTab.getSelection().getSelectedObjects()) {
            if (!found && (selectable != null) && 
                    (selectable instanceof SourceFile)
                    && ((SourceFile)selectable).canGenerate()
                    && ((SourceFile)selectable).isAvailable()
                    && ((SourceFile)selectable).isEnabled()) {
                found = true;
            }
        }
        
        return found;
    }
    
    /**
     * Returns a raw list of SourceFile objects, possibly empty. Unlike canRun, it does not test
     * isEnabled.
     */
    protected ArrayList getSelectedAvailableObjects() {
        ArrayList objects = new ArrayList();
        for (Selectable selectable : (Collection<Selectable>)projectTab.getSelection().getSelectedObjects()) {
            if (selectable instanceof SourceFile) {
                SourceFile asset = (SourceFile)selectable;
                if (asset.canGenerate() && asset.isAvailable()) {
                    objects.add(asset);
                }
            }
        }
        return objects;

    }
    
    
    
    @Override
    public void run() {
        // Work proceeds only when checkReadOnlyProject returns true. An empty list starts no task.
        if (projectTab.checkReadOnlyProject()) {
            ArrayList objects = getSelectedAvailableObjects();
            if (objects.size()>0) {
                startSelectionTask(objects);
            }
        }
    }

    /**
     * The task holds this action as its owner and calls back into getSelectionMessage,
     * getTaskTitle, executeOnObjects and onTaskEnded.
     */
    protected void startSelectionTask(ArrayList objects) {
        SelectedDesignObjectsTask task = new SelectedDesignObjectsTask(this, objects);
        new TaskDialog(projectTab.getTopLevelFrame(), task).startLongTask();
    }
    protected abstract String getSelectionMessage();
    protected abstract String getTaskTitle();
    /**
     * A CommandFailedException thrown here is caught by the task, which shows its message in an
     * error dialog.
     */
    protected abstract void executeOnObjects(Project project,  ArrayList objects) throws CommandFailedException;
    
    /**
     * Empty by default. The task calls it last in endTask with the task status.
     */
    protected void onTaskEnded(int taskStatus) {}

}
