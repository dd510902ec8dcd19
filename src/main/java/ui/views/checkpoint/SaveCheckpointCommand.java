/*
 * Saves the current design session to its own checkpoint path. The command is shown only for
 * standalone projects and can run only when the session has unsaved changes. A read-only
 * checkpoint gets a warning that points to Save As; otherwise a CheckpointSaveTask runs in a task
 * dialog.
 */
package ui.views.checkpoint;

import java.io.File;

import javax.swing.JOptionPane;

import ui.dlg.common.TaskDialog;
import ui.project.Design;
import ui.project.Project;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.TabCommand;

public class SaveCheckpointCommand extends TabCommand
{
    /**
     * Shared with CheckpointSaveTask, which uses it as its task title.
     */
    static String saveTitle = "Save Checkpoint";
    
    public SaveCheckpointCommand(ViewContext2 tab)
    {
        super(tab);
    }

    public boolean canShow() 
    { 
        return isProjectStandalone();
    }

    /** 
         * Returns true if specified command will execute when invoked
         */
    protected boolean canRun()
    {
        return ( isProjectStandalone() && 
                 m_project.getCurrentDesignSession().hasUnsavedChanges() );
    }
    
    /** 
     * Saves the design to its checkpoint file.
     */
    protected void run()
    {
        Project project = tab.getProject();
        // These asserts are checked only when Java assertions are enabled.
        assert project != null : "Project should never be null here";

        Design design = project.getCurrentDesignSession();
        assert design != null : "Design should never be null here";

        if ( design.isReadOnlyFile() )
        {
            String message2 = 
                "The checkpoint is read-only. To save your work, please use the 'File | Save Checkpoint As...' command.";
            // Only the file-name part of the path goes into the message.
            File f = new File(design.getDesignPath());
            String message1 = "Checkpoint '" + f.getName() + "' is read-only. ";

            String message = message1 + message2;
            MessageDialogs.showTypedMessage(m_mainWindow, message,"Read-Only Checkpoint",JOptionPane.WARNING_MESSAGE);
        }
        else
        {
            // The save target is the design's existing path, so the open checkpoint file is
            // written in place.
            new TaskDialog(m_mainWindow,
                           new CheckpointSaveTask(m_mainWindow.getPlanAheadTab(), design, design.getDesignPath())).startLongTask();
        }
    }

    public String getHandlerName() { return "SaveCheckpoint"; }
}
