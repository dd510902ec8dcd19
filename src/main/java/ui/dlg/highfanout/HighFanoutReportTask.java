package ui.dlg.highfanout;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.frmwork.Preferences;
import ui.frmwork.ActionCommand;
import ui.sdc.SdcCommands;
import ui.utils.Strings;
import ui.views.genericreport.GenericReportView;
import ui.views.genericreport.ReportRendering;
import ui.views.messages.BackgroundTask;

/**
    This task runs the high fanout nets report with the specified options
 */
class HighFanoutReportTask extends BackgroundTask {
    //The current results report that is replaced when the task succeeds
    private ReportRendering fanoutView;
    //The options for doing the fanout tracing
    private String greaterThanText, lesserThanText, fromCellsText, fromClocksText,
            maxNetsText;
    private boolean includeLoadData, includeTimingData, includeSlr, includeClockRegion,
            extraOption, appendMode;
    final HighFanoutNetsDialog dialog;
    
    /**
     * This runs from onOK before the task starts, so the options are snapshotted when OK is
     * pressed.
     */
    HighFanoutReportTask( HighFanoutNetsDialog dialog ) {
        this.dialog = dialog;
        //Try to store the results view
        this.fanoutView = null;

        //Initialize the parameters to empty strings
        this.greaterThanText = this.lesserThanText = this.fromCellsText =
        this.fromClocksText = this.maxNetsText = "";
        this.includeLoadData = this.includeTimingData = this.includeSlr =
                    this.includeClockRegion = this.extraOption = this.appendMode = false;

        // Check if output to new tab is selected. If it is not, get the HFN view and use it
        boolean outputToCurrentTab = !Preferences.getInstance().
                            getPreference( this.dialog.getPreferenceKey(), true );

        // handle a results name that is already taken
        String resultsName = this.dialog.resultsNameField.getText();
        // A taken name never reuses the current tab. In new-tab mode the name also gets an index
        // suffix.
        if ( isResultsNameTaken( resultsName )) {

            // if we're not outputting to the current tab, get unique name now
            if ( !outputToCurrentTab ) {

                // append an increasing index until the name is free
                String baseName = resultsName;
                int idx = 1;
                // baseName stays fixed, so suffixes never stack. If "hfn" and "hfn(1)" are taken,
                // the result is "hfn(2)".
                while ( isResultsNameTaken( resultsName )) {
                    resultsName = baseName + "(" + idx + ")";
                    idx++;
                }
            }

            // change the displayed name in the name field
            if ( !this.dialog.resultsNameField.getText().equals( resultsName )) {
                // runTask reads the name from this field, so the field must show the final name.
                this.dialog.resultsNameField.setText( resultsName );
            }

            // a taken name means the current tab is not reused
            if ( outputToCurrentTab ) {

                // output not to current tab
                outputToCurrentTab = false;

            }
        }

        // final determination of whether we're outputting to current tab
        if ( outputToCurrentTab ) {
            //Get the current high fanout results report and assign it
            GenericReportView gpView = this.dialog.view.getHfnGenResultsView();
            // The current report is remembered only when the tab is reused, so endTask can close
            // it. It stays null when there is no results view.
            this.fanoutView = gpView != null ? gpView.getCurrentReport() : null;
        }

        //Now, check if we need to set some options
        if ( this.dialog.greaterThanCheck.isSelected() )
            this.greaterThanText = this.dialog.greaterThanSpinner.getIntValue() + "";
        if ( this.dialog.lesserThanCheck.isSelected() )
            this.lesserThanText = this.dialog.lesserThanSpinner.getIntValue() + "";
        if ( this.dialog.fromCellsCheck.isSelected() )
            this.fromCellsText = this.dialog.cellsSelector.getText();
        if ( this.dialog.fromClocksCheck.isSelected() )
            this.fromClocksText = this.dialog.clocksSelector.getText();
        this.includeLoadData = this.dialog.loadDataRadio.isSelected();
        this.includeTimingData = this.dialog.includeTimingCheck.isSelected();
        this.includeSlr = this.dialog.slrRadio.isSelected();
        this.includeClockRegion = this.dialog.clockRegionRadio.isSelected();
        // This is read even when nothing is exported. Choosing XML has already forced Overwrite.
        this.appendMode = this.dialog.appendRadio.isSelected();
        if ( this.dialog.maxNetsCheck.isSelected() )
            this.maxNetsText = this.dialog.maxNetsSpinner.getIntValue() + "";
    }

    /** method to determine if the requested results name is already taken by another
     * results table */
    private boolean isResultsNameTaken( String resultsName ) {

        // check if the name is taken
        return ( this.dialog.resultsTable.contains( resultsName ));
    }

    /** 
     * {@inheritDoc } 
     * @return The High fanout nets dialog title
     */
    @Override
    public String getTaskTitle() {
        return this.dialog.getTitle();
    }

    /** 
     * {@inheritDoc } 
     * @return The report command caption followed by "..."
     */
    @Override
    public String getTaskInitialMessage() {
        return ActionCommand.REPORT_HIGH_FANOUT_NETS.getCaption()+ "...";
    }

    /** 
     * {@inheritDoc } 
     * @return false
     */
    @Override
    public boolean canCancelTask() {
        return false;
    }

    /** 
     * {@inheritDoc } 
     * 
     */
    @Override
    public void runTask () {
        //Get the Task status
        TaskStatus taskStatus = CommandsProcessor.getTaskStatus();
        // With an invalid name nothing runs and result stays 0, so the state becomes DONE.
        int result = 0;
        String name = this.dialog.resultsNameField.getText();
        String output = "";
        // output stays "" when export is unchecked, and format then stays "" as well.
        if (this.dialog.exportToFileCheck != null && this.dialog.exportToFileCheck.isSelected())
            output = this.dialog.outputFileChooser.getResolvedText();

        //Check the name and perform the generation
        if ( Strings.isValid( name ) ) {
            String format = "";
            if (!output.isEmpty())
                format = this.dialog.txtRadio.isSelected() ? "text" : "xml";
            //Now, call the method to do the report
            result = SdcCommands.reportHighFanoutNetsWithOptions( this.dialog.view.getProject(),
                    dialog.view.getFloorplan(), name , output, format, this.greaterThanText,
                    this.lesserThanText, this.fromCellsText, this.fromClocksText, this.includeLoadData,
                    this.includeTimingData, this.includeSlr, this.includeClockRegion, this.extraOption, this.maxNetsText, this.appendMode );
        }
        //Assign the correct value  to the status and finish
        taskStatus.setState( (result != 0) ? TaskStatus.FAILED : TaskStatus.DONE );
    }

    /**
     * {@inheritDoc }
     * @param state The state code as it was returned from the call to method runTask.
     * If the task did not fail, the previously displayed results report is closed
     */
    @Override
    public void endTask( int state ) {
        //First, check if the task is successful and the view is not null
        if ( state != TaskStatus.FAILED && this.fanoutView != null )
            this.dialog.view.getHfnGenResultsView().closeReportFor( this.fanoutView );
        // Clearing the reference keeps a repeated endTask from closing the report again.
        this.fanoutView = null;
    }

    /** 
     * {@inheritDoc}
     * We don't know the total amount of work so return TRUE (indeterminate)
     */
    @Override
    public boolean isIndeterminate() {
        return true;
    }

    /** 
     * {@inheritDoc}
     * We don't need to see the progress bar - return false
     */
    @Override
    public boolean showProgressBarImmediately() {
        return false;
    }
}
