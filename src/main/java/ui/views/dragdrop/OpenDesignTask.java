package ui.views.dragdrop;

import ui.cmd.DesignCommands2;
import ui.data.design.SourceFile;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

/**
 * The class responsible to open design in a background
 *
 */
class OpenDesignTask extends BackgroundTask {
    
    /**
     * Create an OpenDesignTask
     * 
     * @param tab the tab on which the request was made
     * @param designToOpen the design to be open
     * @param projectPage the tab providing the project and main window
     * @param parentTask the context task, if any 
     */
    OpenDesignTask ( PlanAheadTab tab, SourceFile designToOpen, PlanAheadTab projectPage, Task parentTask ) {
        // The first tab is handed to the base task, while projectPage supplies the project and the
        // main window, so the two may differ.
        super( tab );
        this.design = designToOpen;
        this.tab = projectPage;
        this.dialogContext = parentTask;
    }

    final SourceFile design;
    final PlanAheadTab tab;
    final Task dialogContext;
    
    /**
     * @see ui.views.messages.BackgroundTask#getTaskTitle()
     */
    @Override
    public String getTaskTitle() {
        return "Open Block Design";
    }
    
    /**
     * @see ui.views.messages.BackgroundTask#getTaskInitialMessage()
     */
    @Override
    public String getTaskInitialMessage() {
        return "Opening " + design.getName();
    }
    
    /**
     * @see ui.views.messages.BackgroundTask#canCancelTask()
     */
    @Override
    public boolean canCancelTask() {
        return false;
    }
    
    /**
     * @see ui.views.messages.BackgroundTask#runTask()
     */
    @Override
    public void runTask() {
        super.runTask();
        // Opens the IP of the design; the title is fixed and the task cannot be cancelled.
        DesignCommands2.openDesign( tab.getProject(), design.getCompositeFile() );
    }
    
    /**
     * Show the completion dialog
     * 
     * @see ui.views.messages.BackgroundTask#endTask(int)
     */
    @Override
    public void endTask( int result ) {
        super.endTask( result );
        // The completion dialog is shown only when a parent task was supplied.
        if ( dialogContext != null ) {
            new TaskDialog( tab.getMainWindow(), dialogContext ).showDialog();
        }
    }
    
    /**
     * @see ui.views.messages.BackgroundTask#isIndeterminate()
     */
    @Override
    public boolean isIndeterminate() {
        return false;
    }

    /**
     * @see ui.views.messages.BackgroundTask#showProgressBarImmediately()
     */
    @Override
    public boolean showProgressBarImmediately() {
        return true;
    }

    /**
     * @see ui.views.messages.BackgroundTask#getUserPreference()
     */
    @Override
    public String getUserPreference() {
        return "SHOW_CW_MSG_DIALOG_DESIGN";
    }
}
