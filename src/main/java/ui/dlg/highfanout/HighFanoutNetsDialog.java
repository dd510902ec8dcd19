/*
 * Builds a Swing dialog that collects the options for a high fanout nets report and then starts
 * that report as a background task. The constructor gets the name registry for generated results,
 * sets its prefix and calls init. createActionContent lays out six titled sections in order:
 * results name, fanout bounds, object filters, options, load distribution and file export. Most
 * fields are package-visible. The listener classes use them to enable or disable the matching
 * inputs when a checkbox changes, and HighFanoutReportTask reads them to capture the chosen
 * options. onOK stores the new-tab preference before creating that task, because the task's
 * constructor reads the stored preference.
 */
package ui.dlg.highfanout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;

import ui.dlg.find.ObjectType;
import ui.dlg.report2.ObjectSelector;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.BaseDialogUtils;
import ui.dlg.common.AbstractInfoDialog;
import ui.frmwork.Preferences;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.data.naming.NameRegistry;
import ui.views.ViewContext;
import ui.views.ViewType;

/**
    Create the dialog to report the high fanout nets with the used parameters
 */
public class HighFanoutNetsDialog extends AbstractInfoDialog {
    //The file chooser for the output file
    FileChooserField outputFileChooser;
    //The view from where all the data will be taken
    ViewContext view;
    //The name registry with the generated names
    NameRegistry resultsTable;
    //The text field with the results name
    ResourceTextField resultsNameField;
    //The checkbox for exporting the results to file
    ResourceCheckBox exportToFileCheck;
    //The checkbox for the option to open the result view in a new tab
    private ResourceCheckBox openInNewTabCheck;
    //The label for the output format options that can be enabled or disabled
    JLabel outputFormatLabel;
    //The radio buttons for the options of the export to file - format and file opening mode
    ResourceRadioButton txtRadio, xmlRadio;
    ResourceRadioButton appendRadio, overwriteRadio;
    //The checkbox and selectors for the different possible options
    ResourceCheckBox lesserThanCheck, greaterThanCheck;
    ResourceCheckBox fromCellsCheck;
    ObjectSelector cellsSelector;
    ResourceCheckBox fromClocksCheck;
    ObjectSelector clocksSelector;
    ResourceCheckBox maxNetsCheck;
    ResourceCheckBox includeTimingCheck;
    /**
     * None, load data, SLR and clock region share one button group, so at most one of the three
     * distribution flags read by the task is true. None starts selected and is never read
     * directly: it stands for all three flags being false.
     */
    private ResourceRadioButton noneRadio;
    ResourceRadioButton loadDataRadio;
    ResourceRadioButton slrRadio;
    ResourceRadioButton clockRegionRadio;
    //The spinners for the max number of result nets and for the greater and
    //  lesser values for the fanout
    HSpinner maxNetsSpinner;
    /**
     * Each spinner starts with the same enabled state as its checkbox and is toggled by its
     * listener. The task reads a spinner's value only while its checkbox is selected.
     */
    HSpinner greaterThanSpinner, lesserThanSpinner;

    /**
        Generates the high fanout nets dialog
        @param view The view the report is run for
     */
    public HighFanoutNetsDialog( ViewContext view ) {
        super( view.getTopLevelFrame(), ActionCommand.REPORT_HIGH_FANOUT_NETS.getShortName( true ));
        //Assign the view and the naming table
        this.view = view;
        // The registry is keyed by the floorplan and the results view type name. It supplies the
        // default results name and lets the task detect names that are already taken.
        this.resultsTable = NameRegistry.getOrCreate( this.view.getFloorplan(), ViewType.HFN_GEN_RESULTS.getName());
        // The prefix is set here, before createActionContent calls generateUniqueName, so the
        // default name starts with it.
        this.resultsTable.setPrefix( "high_fanout_nets_" );
        init();
    }

    @Override
    protected void init() {
        super.init();
        getContentPane();
        setRegressionModeAutoOK( true );
    }

    @Override
    protected String getInfoText() {
        return "Report high fanout nets.";
    }

    @Override
    protected HResource getInfoResource() {
        return ResourceStrings2.ReportHighFanoutNetsDialog_REPORT_HIGH_FANOUT_NETS;
    }

    @Override
    protected Component createActionContent() {
        // row is incremented after each section, so each titled panel sits in the next row of the
        // content grid, in the order it is added.
        GridPanel contentPanel = new GridPanel(false);
        int row = 0;

        //First add the results name row
        GridPanel nameRow = new GridPanel( false );
        JLabel temp;
        // addComponent takes the column first and the row second, so the label is in column 0 and
        // the name field beside it in column 1. The label's mnemonic N moves focus to the field.
        nameRow.addComponent( 0, 0, temp = new HLabel( "Results name:", 10, ResourceStrings2.ReportHighFanoutNetsDialog_RESULTS_NAME ), false );
        // The registry generates a name that is unique and carries the prefix set in the
        // constructor. The user may still edit it; the task checks again for a taken name.
        String resultsName = this.resultsTable.generateUniqueName();
        this.resultsNameField = new ResourceTextField( resultsName, ResourceStrings2.ReportHighFanoutNetsDialog_RESULTS_NAME );
        temp.setLabelFor(this.resultsNameField);
        temp.setDisplayedMnemonic('N');

        nameRow.addComponent( 1, 0, this.resultsNameField, true );
        contentPanel.addComponent( 0, row++, nameRow, true );

        //Now the fanout checkboxes
        HPanel fanoutPanel = new HPanel( false );
        fanoutPanel.setLayout( new BorderLayout());
        fanoutPanel.setBorder( SwingUtils.createTitledBorder( "Fanout" ) );
        GridPanel temp1;
        fanoutPanel.add( temp1 = new GridPanel( false ), BorderLayout.CENTER );
        contentPanel.addComponent( 0, row ++, fanoutPanel, true );

        this.greaterThanCheck = new ResourceCheckBox( "Greater than", ResourceStrings2.ReportHighFanoutNetsDialog_GREATER_THAN );
        this.greaterThanCheck.addItemListener( new GreaterThanListener(this));
        this.lesserThanCheck = new ResourceCheckBox( "Lesser than", ResourceStrings2.ReportHighFanoutNetsDialog_LESSER_THAN );
        this.lesserThanCheck.addItemListener( new LesserThanListener(this));
        temp1.addComponent( 0, 0, this.greaterThanCheck, false );
        this.greaterThanSpinner = temp1.createSpinner( 1, 0, "", null, "", ResourceStrings2.ReportHighFanoutNetsDialog_GREATER_THAN, 1, Integer.MAX_VALUE, 1, true, true );
        // Item listeners fire only on a change, so the spinner's initial enabled state has to be
        // copied from the checkbox here.
        this.greaterThanSpinner.setEnabled(this.greaterThanCheck.isSelected());
        temp1.addComponent( 0, 1, this.lesserThanCheck, false );
        this.lesserThanSpinner = temp1.createSpinner( 1, 1,"", null, "", ResourceStrings2.ReportHighFanoutNetsDialog_LESSER_THAN, 1, Integer.MAX_VALUE, 100000, true, true );
        this.lesserThanSpinner.setEnabled(this.lesserThanCheck.isSelected());

        //Add the panel for the objects with the checkboxes and selectors
        HPanel objectsPanel = new HPanel( false );
        objectsPanel.setLayout( new BorderLayout());
        objectsPanel.setBorder( SwingUtils.createTitledBorder( "Objects" ) );
        GridPanel temp2;
        objectsPanel.add( temp2 = new GridPanel( false ), BorderLayout.CENTER );
        contentPanel.addComponent( 0, row ++, objectsPanel, true );

        //The checkbox and selector for the cells
        this.fromCellsCheck = new ResourceCheckBox( "From cells", ResourceStrings2.ReportHighFanoutNetsDialog_FROM_CELLS );
        this.fromCellsCheck.addItemListener( new FromCellsListener( this ) );
        // The one-element type list limits the cell selector to timing cells, and timing cells are
        // also its default type.
        ArrayList<ObjectType> objectTypes = new ArrayList<>(1);
        objectTypes.add( ObjectType.TIMING_CELL );
        this.cellsSelector = new ObjectSelector( view, objectTypes, ObjectType.TIMING_CELL, false, "Specify Cells", this, ResourceStrings2.ReportHighFanoutNetsDialog_RUN_REPORT_FROM_LEVEL,
                "Run the report from the level of the specified cells instance", ResourceStrings2.ReportHighFanoutNetsDialog_RUN_REPORT_FROM_LEVEL_OF_SPECIFIED, true );
        // The selector stays disabled until From cells is ticked. FromCellsListener keeps the two
        // in step after that.
        this.cellsSelector.setEnabled( this.fromCellsCheck.isSelected() );
        temp2.addComponent( 0, 0, this.fromCellsCheck, false );
        temp2.addComponent( 1, 0, this.cellsSelector, true );

        //Now, the checkboxes for the clocks
        this.fromClocksCheck = new ResourceCheckBox( "From clocks", ResourceStrings2.ReportHighFanoutNetsDialog_FROM_CLOCKS );
        this.fromClocksCheck.addItemListener( new FromClocksListener( this ) );
        ArrayList<ObjectType> objectTypes2 = new ArrayList<>(1);
        objectTypes2.add( ObjectType.CLOCK );
        this.clocksSelector = new ObjectSelector( view, objectTypes2, ObjectType.CLOCK, false, "Specify Clocks", this,
                ResourceStrings2.ReportHighFanoutNetsDialog_RUN_REPORT_FROM_LEVEL_OF_SPECIFIED, "Run the report from the level of the specified clocks", ResourceStrings2.ReportHighFanoutNetsDialog_RUN_REPORT_FROM_LEVEL_OF_SPECIFIED, true );
        // As with cells, the task reads the clocks selector text only while From clocks is
        // selected.
        this.clocksSelector.setEnabled( this.fromClocksCheck.isSelected() );
        temp2.addComponent( 0, 1,  this.fromClocksCheck , false );
        temp2.addComponent( 1, 1, this.clocksSelector, true );

        //Next, the panel with the options
        HPanel optionsPanel = new HPanel( false );
        optionsPanel.setLayout( new BorderLayout());
        optionsPanel.setBorder( SwingUtils.createTitledBorder( "Options" ) );
        GridPanel temp3;
        optionsPanel.add( temp3 = new GridPanel( false ), BorderLayout.CENTER );
        contentPanel.addComponent( 0, row ++, optionsPanel, true );

        this.includeTimingCheck = new ResourceCheckBox( "Include timing data", ResourceStrings2.ReportHighFanoutNetsDialog_INCLUDE_TIMING_DATA );
        this.maxNetsCheck = new ResourceCheckBox( "Max nets", ResourceStrings2.ReportHighFanoutNetsDialog_MAX_NETS );
        this.maxNetsCheck.addItemListener( new MaxNetsListener( this ) );

        // col is passed as the row argument. Include timing data goes in row 0, and Max nets goes
        // in row 1 with its spinner beside it. This leaves col at 2.
        int col = 0;
    temp3.addComponent( 0, col++, this.includeTimingCheck, true );
        temp3.addComponent( 0, col, this.maxNetsCheck, false );
        this.maxNetsSpinner = temp3.createSpinner( 1, col++, "", null, "", ResourceStrings2.ReportHighFanoutNetsDialog_MAX_NETS, 1, 100000, 10, true, true );
        // The maximum nets count is sent to the task only when the Max nets checkbox is selected.
        this.maxNetsSpinner.setEnabled( this.maxNetsCheck.isSelected() );

        //The panel for the load distributions
        HPanel distPanel = new HPanel( false );
        distPanel.setLayout( new BorderLayout());
        distPanel.setBorder( SwingUtils.createTitledBorder( "Load Distribution" ) );
        GridPanel temp4;
        distPanel.add( temp4 = new GridPanel( false ), BorderLayout.CENTER );
        contentPanel.addComponent( 0, row ++, distPanel, true );
        // col carries on from 2 here, so the four radio buttons fill rows 2 to 5 of their own
        // grid, one per row.
        ButtonGroup group = new ButtonGroup();
        this.noneRadio = new ResourceRadioButton( "None", group , true, ResourceStrings2.ReportHighFanoutNetsDialog_NONE );
        this.loadDataRadio = new ResourceRadioButton( "Include load data", group, false, ResourceStrings2.ReportHighFanoutNetsDialog_INCLUDE_LOAD_DATA );
        this.slrRadio = new ResourceRadioButton( "Include SLR", group, false, ResourceStrings2.ReportHighFanoutNetsDialog_INCLUDE_SLR );
        this.clockRegionRadio = new ResourceRadioButton( "Include clock region", group, false, ResourceStrings2.ReportHighFanoutNetsDialog_INCLUDE_CLOCK_REGION );
        temp4.addComponent( 0, col++, this.noneRadio, true );
    temp4.addComponent( 0, col++, this.loadDataRadio, true );
    temp4.addComponent( 0, col++, this.slrRadio, true );
    temp4.addComponent( 0, col++, this.clockRegionRadio, true );

        //Now, add the panel for the file options
        HPanel filePanel = new HPanel( false );
        filePanel.setLayout( new BorderLayout());
        filePanel.setBorder( SwingUtils.createTitledBorder( "File options" ) );
        GridPanel temp5;
        filePanel.add( temp5 = new GridPanel( false ), BorderLayout.CENTER );
        contentPanel.addComponent( 0, row ++, filePanel, true );

        //Now add the export to file checkbox
        HResourceUtils.ms_tipUseCaption = "Export High Fanout Nets to a file";
        // Export starts unticked, so the file chooser, format and mode controls all start
        // disabled.
        this.exportToFileCheck = new ResourceCheckBox( "Export to file: ", false, ResourceStrings2.ReportHighFanoutNetsDialog_EXPORT_TO_FILE );
        this.exportToFileCheck.setMnemonic( 'E' );
        temp5.addComponent( 0, 0, this.exportToFileCheck, false );

        //Now add the file chooser
        HResourceUtils.ms_tipUseCaption = "Select output file for High Fanout Nets results";
        // The chooser starts filtered to text extensions. OutputFormatListener replaces the
        // extension list whenever a format radio button is selected.
        this.outputFileChooser = new FileChooserField( this, getTitle(), "Text Files",
                true, null, HFileView.getTxtExtensions() );
        // The action listener only toggles the file chooser. The item listener added further down
        // toggles the format label and the four radio buttons. Both are needed to keep the whole
        // section in step with the checkbox.
        this.exportToFileCheck.addActionListener( new ExportToFileListener( this ) );
    temp5.addComponent( 1, 0, this.outputFileChooser, true );

        //Add the radio buttons for the supported formats
        HResourceUtils.ms_tipUseCaption = "Select one of the output file formats";
        temp5.addComponent( 1, 1, this.outputFormatLabel = new HLabel( "Output file format:", 10, ResourceStrings2.ReportHighFanoutNetsDialog_OUTPUT_FILE_FORMAT ), false );
        this.outputFormatLabel.setEnabled( this.exportToFileCheck.isSelected() );
        String txtDescription = "Text file (.txt)";
        this.txtRadio = new ResourceRadioButton( "TXT", true, ResourceStrings2.ReportHighFanoutNetsDialog_TEXT_FILE );
        String xmlDescription = "Extensible Markup Language (.xml)";
        this.xmlRadio = new ResourceRadioButton( "XML", false, ResourceStrings2.ReportHighFanoutNetsDialog_EXTENSIBLE_MARKUP_LANGUAGE );
        // TXT starts selected, and the group makes TXT and XML mutually exclusive. The task sends
        // "text" or "xml" depending on whether TXT is selected.
        javax.swing.ButtonGroup group2 = new javax.swing.ButtonGroup();
        group2.add( this.txtRadio );
        group2.add( this.xmlRadio );
        this.txtRadio.setEnabled( this.exportToFileCheck.isSelected() );
        this.xmlRadio.setEnabled( this.exportToFileCheck.isSelected() );
        // One listener is shared by all three sources and tells them apart by the event source.
        // Radio selections change the extension and the open mode, and checkbox changes toggle the
        // format and mode controls.
        ItemListener outputFormatListener = new OutputFormatListener(this);
        this.txtRadio.addItemListener( outputFormatListener );
        this.xmlRadio.addItemListener( outputFormatListener );
        this.exportToFileCheck.addItemListener( outputFormatListener );

        temp5.addComponent( 2, 1, this.txtRadio, false );
        temp5.addComponent( 3, 1, this.xmlRadio, true );

        //The radio buttons for the opening mode
        String appendDescription = "Append in existing file";
        this.appendRadio = new ResourceRadioButton( "Append", false, ResourceStrings2.ReportHighFanoutNetsDialog_APPEND_IN_EXISTING_FILE );
        String overwriteDescription = "Overwrite the existing file";
        // Overwrite is the default. Only the state of the Append button is passed to the task, as
        // its append mode.
        this.overwriteRadio = new ResourceRadioButton( "Overwrite", true, ResourceStrings2.ReportHighFanoutNetsDialog_OVERWRITE );
        javax.swing.ButtonGroup openModeGroup = new javax.swing.ButtonGroup();
        openModeGroup.add( this.appendRadio );
        openModeGroup.add( this.overwriteRadio );
        this.appendRadio.setEnabled( this.exportToFileCheck.isSelected() );
        this.overwriteRadio.setEnabled( this.exportToFileCheck.isSelected() );
        temp5.addComponent( 2, 2, this.overwriteRadio, false );
        temp5.addComponent( 3, 2, this.appendRadio, true );

        //Finally, check for the open result view in new tab option
        this.openInNewTabCheck = new ResourceCheckBox( "Open in a new tab",
                Preferences.getInstance().getPreference( getPreferenceKey(), true ), ResourceStrings2.ReportHighFanoutNetsDialog_OPEN_IN_NEW_TAB );
        // The initial ticked state comes from the stored preference, which defaults to true when
        // nothing is stored. onOK saves the new state under the same key.
        this.openInNewTabCheck.setMnemonic( 'B' );
        temp5.addComponent( 0, 3, this.openInNewTabCheck, true );

        // The chooser now exists, so this call applies the export checkbox's initial unticked
        // state to it.
        updateOutputFileEnabled();
        return contentPanel;
    }

    /**
     * The order of steps matters. The preference is written first because the task's constructor
     * reads it to decide whether to reuse the current results tab. The task is then built,
     * capturing every option from the widgets before the task dialog starts the long-running work.
     */
    @Override
    public void onOK() {
        //First, store the option preference to the tab for result show
        Preferences.getInstance().setPreference( getPreferenceKey(), this.openInNewTabCheck.isSelected() );
        super.onOK();

        //Now open the task dialog for generating the high fanout nets
        HighFanoutReportTask reportTask = new HighFanoutReportTask( this );

    TaskDialog generatorTask = new TaskDialog( view.getTopLevelFrame(), reportTask );
        generatorTask.startLongTask();
    }

    /** Method to update the enabled state of the output file section related
     * components depending on the selected status of the export check. */
    final void updateOutputFileEnabled() {
        // The null check covers calls made before createActionContent has created the chooser.
        if ( outputFileChooser != null )
            outputFileChooser.setEnabled( this.exportToFileCheck.isSelected() );
    }


    protected String getPreferenceKey() {
        // The key is derived from the dialog title, so any dialog with the same title shares this
        // new-tab preference.
        return BaseDialogUtils.getOpenNewTabKey( getTitle() );
    }
}
