package ui.views.dragdrop;

import java.util.ArrayList;

import ui.cmd.DesignCommands2;
import ui.data.design.SourceFile;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

/**
 * The class responsible for background opens of sources
 *
 */
class OpenDesignsTask extends BackgroundTask {
    
    /**
     * Create an OpenDesignsTask
     * 
     * @param owner the action that requested the open
     * @param projectPage the tab on which the request was made
     * @param designsToOpen the designs to be open
     * @param callback invoked when the operation completes 
     */
    OpenDesignsTask( SelectQuadAction owner, PlanAheadTab projectPage, ArrayList designsToOpen, Runnable callback ) {
        // Opens every listed design's IP in one background job with a determinate progress bar
        // that cannot be cancelled.
        super( projectPage );
        this.owner = owner;
        this.designs = designsToOpen;
        this.callback = callback;
    }

    final ArrayList designs;
    final Runnable callback;
    final SelectQuadAction owner;
    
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
        // Assumes designs is non-empty and holds SourceFile objects; an empty list throws
        // IndexOutOfBoundsException.
        return "Opening " + ((SourceFile)designs.get(0)).getName();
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
        for ( SourceFile design : (ArrayList<SourceFile>)designs ) {
            // Designs are opened in list order, all in the owner's current project, not
            // necessarily the projectPage project.
            DesignCommands2.openDesign( owner.getProjectTab().getProject(), design.getCompositeFile() );
        }
    }
    
    /**
     * Invoke the callback
     * 
     * @see ui.views.messages.BackgroundTask#endTask(int)
     */
    @Override
    public void endTask( int result ) {
        // The callback runs after the base end handling, whatever the result code is.
        super.endTask( result );
        if ( callback != null ) {
            callback.run();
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
