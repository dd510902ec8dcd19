package ui.dlg.report;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.frmwork.Preferences;
import ui.sdc.SdcCommands;
import ui.utils.Strings;
import ui.views.messages.BackgroundTask;
import ui.views.report.IncrementalReuseResultsPanel;
import ui.views.report.IncrementalReuseView;

/**
 * Task class to generate the incremental reuse report.
 */
class ReportGenerationTask extends BackgroundTask
{
    /** Previously selected result tab, closed when the task ends without failure. */
    IncrementalReuseResultsPanel resultFile = null;
    
    /** Associate report dialog */
    final ReportIncrementalReuseDialog dialog;
    
    /**
     * Constructor.
     * @param dialog Owner dialog.
     */
    ReportGenerationTask( ReportIncrementalReuseDialog dialog ) {
        this.dialog = dialog;
        
        // usePref is true when the open-in-new-tab preference is off, meaning the report may
        // replace the last result tab.
        boolean usePref = !Preferences.getInstance().getPreference( dialog.getPreferenceKey(), true );
        String resultName = dialog.resultsNameField.getText();
        
        // Find an adequately unique results name
        if (resultsNameExists( resultName )) {
            // When a new tab is wanted, a duplicate name gets " (1)", " (2)", ... appended until
            // unused, e.g. "r" becomes "r (1)" if "r" exists.
            if (!usePref) {
                // Not using preferred so generate a truly unique name
                String unique = resultName;
                int idx = 1;
                while (resultsNameExists( unique )) {
                    unique = resultName + " (" + idx++ + ")";
                }
                resultName = unique;
            }
            
            // Update name field for duplicate name
            if (!dialog.resultsNameField.getText().equals( resultName )) {
                dialog.resultsNameField.setText( resultName );
            }
            
            // A duplicate name never replaces the last tab, so tab tracking is turned off.
            if (usePref) {
                usePref = false;
            }
        }
        
        
        // Keep track of the selected tab.
        if (usePref) {
            IncrementalReuseView reportView = dialog.view.getIncrementalReuseResultsView();
            
            resultFile = (reportView != null) ? reportView.getLastResultTab() : null;
        }
    }
    
    /**
     * Determine whether entered name is already in use.
     * @param name Name to check.
     * @return Whether results name alread exists.
     */
    private boolean resultsNameExists( String name ) {
        return dialog.reuseResults.contains( name );
    }
    
    /* (non-Javadoc)
     * @see ui.views.messages.BackgroundTask#runTask()
     */
    @Override
    public void runTask()
    {
        TaskStatus status = CommandsProcessor.getTaskStatus();
        int res = 0;
        
        // A blank name leaves res at 0, so the task reports DONE without running any command.
        if (Strings.isValid( dialog.resultsNameField.getText() )) {
            // Build the argument string from the dialog options and run the command
            res = SdcCommands.executeCommand( dialog.buildCommand() );
        }
        
        // Any non-zero command result is treated as failure.
        status.setState( res != 0 ? TaskStatus.FAILED : TaskStatus.DONE );
    }
    
    @Override
    public void endTask( int status ) {
        // The old tab is closed only when the run did not fail, so a failed report keeps the
        // previous result visible.
        if (status != TaskStatus.FAILED && resultFile != null) {
            // Close the tracked tab
            IncrementalReuseView reportView = dialog.view.getIncrementalReuseResultsView();
            reportView.closeResultTab( resultFile.getTitle() );
        }
        resultFile = null;
    }

    /* (non-Javadoc)
     * @see ui.views.messages.BackgroundTask#getTaskTitle()
     */
    @Override
    public String getTaskTitle()
    {
        return dialog.getTitle();
    }

    /* (non-Javadoc)
     * @see ui.views.messages.BackgroundTask#getTaskInitialMessage()
     */
    @Override
    public String getTaskInitialMessage()
    {
        return "Generating Incremental Reuse Report...";
    }

    /* (non-Javadoc)
     * @see ui.views.messages.BackgroundTask#isIndeterminate()
     */
    @Override
    public boolean isIndeterminate()
    {
        return true;
    }

    /* (non-Javadoc)
     * @see ui.views.messages.BackgroundTask#showProgressBarImmediately()
     */
    @Override
    public boolean showProgressBarImmediately()
    {
        return true;
    }    
}
