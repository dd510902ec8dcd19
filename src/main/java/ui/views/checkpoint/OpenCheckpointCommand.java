package ui.views.checkpoint;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.MainWindow;
import ui.PABaseTab;
import ui.dlg.common.HFileView;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.dlg.export.ProjectNameChooser;
import ui.frmwork.Task;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.views.commands.TabCommand;
import ui.views.save.UnsavedChangesGuard;

public class OpenCheckpointCommand extends TabCommand
{

    static String openTitle = "Open Checkpoint";
    /** 
     * Constructs an OpenCheckpoint command for a given project tab 
     */
    
    public OpenCheckpointCommand(PABaseTab tab)
    {
        super(tab);
    }
    
    /**
     * Opens a checkpoint file, first offering to close any open project. An empty, invalid or
     * nonexistent filename does nothing, with no message. tclFiles may be null.
     */
    public static void openCheckpointFile(PABaseTab tab, String filename, ArrayList tclFiles)
    {
        // display imminent errors
        if (!HSystem.isLabtoolsStandaloneMode()) {
            try {
                tab.assertPartsExist();
            } catch(RuntimeException e) {
                MessageDialogs.showTypedMessage(tab.getTopLevelFrame(), "No parts were found. Your installation must have a valid part to open a checkpoint.", openTitle, JOptionPane.ERROR_MESSAGE);
                return;
            }            
        }
        
        MainWindow mainWindow = tab.getMainWindow();
        
        // Is there currently a project open ?  If so, confirm that we should close it.
        File f = Strings.isValid(filename) ? new File(filename) : null;
        // CANCEL is returned whenever f is null or missing. Past the next test, f is therefore
        // never null.
        int yesNoCancel = (f!=null) && f.exists() ? promptCloseOpenProject(mainWindow) :
                                JOptionPane.CANCEL_OPTION;

        if (yesNoCancel != JOptionPane.CANCEL_OPTION) {
            // do a permissions check on the file
            if (!f.canRead()) {
                MessageDialogs.showTypedMessage(mainWindow,
                    "'" + f.getName() + "' is unreadable and cannot be opened.",
                    "Cannot Open File",JOptionPane.WARNING_MESSAGE);
            }
            else {
                // create the task
                Task openTask = createOpenTask(tab, HFileUtils.getCanonicalPath(f), tclFiles);
                
                // close the current project first, then open the checkpoint
                if (yesNoCancel == JOptionPane.YES_OPTION) {
                    UnsavedChangesGuard guard = new UnsavedChangesGuard(tab.getPlanAheadTab());
                    Runnable openAfterClose = new OpenCheckpointAfterClose(mainWindow, openTask); 
                    
                    // Closing is routed through the unsaved-changes guard, with the pending task
                    // passed in. OpenCheckpointAfterClose does the actual close and then the open.
                    guard.confirmAndRun("closing ", mainWindow.getProject().getPendingTask(), openAfterClose);
                }
                else {
                    // otherwise just start the task now
                    new TaskDialog(mainWindow, openTask).startLongTask();
                }
            }
        }
    }
    
    /**
     * The task gets the canonical path, so that form is the one added to the recent list.
     */
    private static Task createOpenTask(PABaseTab tab, String filename, ArrayList tclFiles)
    {
        return new OpenCheckpointTask(tab, filename, tclFiles); 
    }
    
    /**
     * Returns true if the command should appear in the popup menu of the tab to which 
     * it has been added.
     */
    public boolean canShow() 
    {
        return canRun();
    }
    
    /** 
     * Returns true if this command can execute.  The open command can execute when
     *   - the current project is not an IP only project
     *   - no standalone or system view mode is active
     */
    protected boolean canRun()
    {
        return ( ( m_project == null  || !m_project.isIpOnlyProject() ) && !isSimulationStandaloneMode() && !HSystem.isSystemViewMode() && !HSystem.isWaveformStandaloneMode() && !HSystem.isLabtoolsStandaloneMode());
    }
    
    /** 
     * Execute the project open command. 
     */
    protected void run() {
        String start = ProjectNameChooser.getProjectsRoot();
        String title = "Open Checkpoint";
        String description = "Vivado Checkpoint Files";
        String[] extensions = HFileView.getVivadoCheckpointExtensions();
        String filename = FileChooserDialogs.chooseFile(m_mainWindow,
                                             title, extensions, 
                                             description, 
                                             start, false);
        // Opening from the menu never runs any Tcl files.
        openCheckpointFile(tab, filename, null);
    }
    
    public String getHandlerName() { return "OpenCheckpoint"; }     
    /**
     * Checks to see if the current running project need to be closed. It
     * prompts the user with Yes/No/Cancel confirm dialog if it needs to be
     * closed.
     *  
     * @return JOptionPane.YES_OPTION, JOptionPane.NO_OPTION,
     *         JOptionPane.CANCEL_OPTION
     */
    private static int promptCloseOpenProject(MainWindow mainWindow) {

        // If a project is open this dialog is brought up. If user clicks yes the
        // current project is closed before the checkpoint is opened. If user clicks
        // no, the checkpoint is opened without closing the current project. If user
        // clicks cancel the open command is cancelled.

        // Find the project and determine if it needs to be closed.
        Project curProject = mainWindow != null ? mainWindow.getProject() : null;
        if(curProject != null) 
        {
            // The message text depends on what is currently open.
            String projectTerm;
            if ( curProject.hasCurrentDesign() )
            {
                File projectFile = new File(curProject.getCurrentDesignSession().getDesignPath());
                projectTerm = "Checkpoint '" + projectFile.getName() + "'";
            }else if ( curProject.isDiskless() ){
                projectTerm = "A design";
            }else{
                projectTerm = "Project '" + curProject.getName() + "'";
            }

            String message = projectTerm + " is open. Would you like to close it?";
            boolean implTaskRunning = curProject.isCurrentRunning();
            boolean simTaskRunning = curProject.isSimRunning();
            // Only a note is added. A running implementation or simulation task does not stop the
            // close.
            if ( implTaskRunning || simTaskRunning )
            {
                message += " Note that a task is currently running.";
            }

            // create confirm dialog and a call to it will open up a dialog.
            String subject = "Open a Checkpoint";

            return MessageDialogs.showTypedOptionDialog(mainWindow, message,
                    subject, JOptionPane.YES_NO_CANCEL_OPTION);
        }
        return JOptionPane.NO_OPTION;
    }
}
