/*
 * Command for a block design window that builds its software contexts. It is shown and runnable
 * only in system view mode when the design has software contexts. It first asks the user whether
 * to clean, then passes the answer as the clean flag to a BuildSoftwareContextsTask that runs
 * inside a TaskDialog.
 */
package ui.views.commands;

import ui.dlg.common.TaskDialog;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.commands.base.ViewCommand;

public class BuildSoftwareContextsAction extends ViewCommand {
    /**
     * Kept as a BlockDesignWindow so the task can reach the window's project and block design
     * through action.context.
     */
    BlockDesignWindow context;
    public BuildSoftwareContextsAction(BlockDesignWindow tab1) {
        super(tab1);
        this.context = tab1;
    }
    
    @Override
    protected boolean canRun() {
        return canShow();
    }

    @Override
    public boolean canShow() {
        return HSystem.isSystemViewMode() && context.getBlockDesign().hasSoftwareContexts();
    }    
    @Override
    public String getHandlerName() {
        return "BuildVsiSoftwareContext";
    }

    @Override
    protected void run() {
        
        // Button indexes follow the array: 0 is "Clean and Build", 1 is "Build", 2 is "Cancel".
        int choice = MessageDialogs.show(m_mainWindow, "Would you like to clean before building software contexts?",
                                         "Build Software Contexts",
                                         1, 
                                         3,
                                         new String[] {"Clean and Build", "Build", "Cancel"},
                                         "Cancel");
        // Any result other than 0 or 1, such as Cancel's index 2, ends the command without
        // starting a task.
        if (choice != 0 && choice != 1) {
            return; 
        }
        
        // The choice becomes the task's cleanFlag, so 0 makes the task clean before building.
        BuildSoftwareContextsTask task = new BuildSoftwareContextsTask(this, choice);
        new TaskDialog(context.getTopLevelFrame(),task).startLongTask();
        
    }
 

}
