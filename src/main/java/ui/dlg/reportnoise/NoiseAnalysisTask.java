/*
 * Runs one noise analysis for the settings in a ReportNoiseDialog as a background task. The
 * constructor runs when OK is pressed. It picks a free results name and, when tab reuse is on and
 * the name is new, remembers the view's last results tab. runTask then reads the dialog's name,
 * format and phase widgets and calls SsnCommands.runSsn. endTask clears the remembered tab's
 * result unless the run failed.
 */
package ui.dlg.reportnoise;

import ui.cmd.SsnCommands;
import ui.data.common.TaskStatus;
import ui.data.ssn.SsnSupport;
import ui.frmwork.Preferences;
import ui.views.eventmaps.SsnResultsView;
import ui.views.eventmaps.SsnTreeView;
import ui.views.messages.BackgroundTask;

/**
 *  Task that sends the noise analysis command to the backend for execution.
 */
class NoiseAnalysisTask extends BackgroundTask
{
    /**
     * Passed to runSsn unchanged; null when export is off.
     */
    private String outputPath;
    /**
     * Last results tab, kept only when reusing a tab, and dropped in endTask.
     */
    private SsnTreeView savedState;
    /**
     * Read from the dialog's append radio (formatOptions) at construction, not when the task runs.
     */
    private boolean appendOutput;
    final ReportNoiseDialog dialog;

    /**
     * @param dialog the owning dialog
     * @param outputPath the output file, or null when no file is written
     */
    NoiseAnalysisTask(ReportNoiseDialog dialog,  String outputPath)
    {
        this.dialog = dialog;
        this.outputPath = outputPath;
        appendOutput = dialog.formatOptions.isSelected();

        savedState = null;
        // The preference defaults to true, so tabs are reused only when "Open in a new tab" was
        // turned off; onOK stores that checkbox before this constructor runs.
        boolean reuseTab = ! Preferences.getInstance().getPreference( "RunSSNOpenNewTab", true );
        String proposedName = dialog.resultsNameField.getText();
        if ( resultExists( proposedName ) )
        {
            if ( ! reuseTab )
            {
                String name = proposedName;
                int index = 1;
                // Tries name(1), name(2) and so on until no result has that name; with "ssn" and
                // "ssn(1)" both taken, the field becomes "ssn(2)".
                while ( resultExists( proposedName ) )
                    proposedName = name + "(" + (index++) + ")";
            }
            
            // The field is rewritten only when the name changed, because runTask reads the name
            // from the field and not from this constructor.
            if ( ! dialog.resultsNameField.getText().equals( proposedName ) )
                dialog.resultsNameField.setText( proposedName );

            // an existing result is never replaced in its tab
            if ( reuseTab )
                reuseTab = false;
        }

        // Reached only for a name with no result yet; a null results view or no last tab leaves
        // savedState null, so endTask does nothing.
        if ( reuseTab )
        {
            SsnResultsView ssnView = dialog.view.getSsnResultsView();
            savedState = ssnView != null ? ssnView.getLastTab() : null;
        }
    }
    
    private boolean resultExists( String text )
    {
        // Throws IllegalStateException for an unsupported device instead of answering, so
        // construction fails before any task starts.
        if ( ! SsnSupport.getGlobal().supportsPart( dialog.view.getDeviceInfo() ) )
            throw new IllegalStateException( "SSN for V6 is no longer supported" ); 

        return SsnSupport.getGlobal().getDesign( dialog.view.getFloorplan(), text ) != null;      
    }


    /**
     * @see ui.views.messages.BackgroundTask#getTaskTitle()
     */
    @Override
    public String getTaskTitle()
    {
        return "Run Noise Analysis";
    }


    /**
     * @see ui.views.messages.BackgroundTask#getTaskInitialMessage()
     */
    @Override
    public String getTaskInitialMessage()
    {
        return "Running noise analysis...";
    }


    /**
     * @see ui.views.messages.BackgroundTask#canCancelTask()
     */
    @Override
    public boolean canCancelTask()
    {
        // The task dialog offers no way to stop a running analysis.
        return false;
    }


    /**
     * @see ui.views.messages.BackgroundTask#runTask()
     */
    @Override
    public void runTask()
    {
        // A null format button means the format row was never built; in that case, or with export
        // off, format stays null.
        boolean badSelection = ( ! dialog.enableCheckBox.isSelected() ) || ( dialog.htmlButton == null ) || ( dialog.csvButton == null ) || ( dialog.txtButton == null );
        String format = null;
        if ( ! badSelection )
        {
            // CSV wins over HTML, and TXT is the fallback when neither is selected; the format
            // passed is the button's text, such as "CSV".
            if ( dialog.csvButton.isSelected() )
                format = dialog.csvButton.getText();
            else if ( dialog.htmlButton.isSelected() )
                format = dialog.htmlButton.getText();
            else
                format = dialog.txtButton.getText();
        }

        
        if ( ! SsnSupport.getGlobal().supportsPart( dialog.view.getDeviceInfo() ) )
            throw new IllegalStateException( "SSN for V6 is no longer supported" ); 

        // The name is read from the field, which holds the deduplicated value set in the
        // constructor.
        SsnCommands.runSsn( dialog.view.getFloorplan(),
                            dialog.resultsNameField.getText(),
                            outputPath, appendOutput, format, dialog.phaseCheckBox.isSelected() );
    }


    /**
     * @see ui.views.messages.BackgroundTask#endTask(int)
     */
    @Override
    public void endTask(int status)
    {
        // After a successful run, the result of the reused tab is dropped for the new one.
        if ( status != TaskStatus.FAILED && savedState != null )
        {
            // Any status other than FAILED counts as success here.
            SsnResultsView ssnView = dialog.view.getSsnResultsView();
            if ( ssnView != null )
                ssnView.clearSsnResult( savedState );
        }
    }
}
