/*
 * Collects the settings for a noise analysis run and starts it as a NoiseAnalysisTask inside a
 * TaskDialog. createActionContent builds the widgets and wires FormatItemListener and
 * OutputToggleListener, which call back into adjustOutputExtension and updateFileChooserState. The
 * package-visible fields are read by those listeners and by the task. onOK checks the name and
 * output path and stores the new-tab preference, and only then builds the task, whose constructor
 * reads that preference.
 */
package ui.dlg.reportnoise;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.dlg.report2.OutputFileSelector;
import ui.data.ssn.SsnSupport;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;

/**
 * Dialog for configuring to report noise analysis.
 *
 *
 */
public class ReportNoiseDialog extends AbstractInfoDialog
{
    /**
     * Also used as the title of the error message shown by onOK.
     */
    public static final String TITLE = "Report Noise";
    private FileChooserField outputFile;
    ViewContext view;
    /**
     * NoiseAnalysisTask reads this field when it runs, and its constructor may rewrite it to a
     * free name.
     */
    ResourceTextField resultsNameField;
    ResourceCheckBox enableCheckBox;
    private ResourceCheckBox openInNewTabCheckBox;
    ResourceRadioButton htmlButton;
    ResourceRadioButton csvButton;
    ResourceRadioButton txtButton;
    JLabel formatLabel;
    ResourceCheckBox phaseCheckBox;

    /**
     * The overwrite radio from OutputFileSelector, laid out beside the append radio.
     */
    private ResourceRadioButton formatHelp;
    /**
     * The append radio; its selection becomes the task's append flag.
     */
    ResourceRadioButton formatOptions;


    public ReportNoiseDialog( ViewContext view )
    {
        super( view.getTopLevelFrame(), TITLE );
        this.view = view;
        init();
        setRegressionModeAutoOK( true );
    }


    @Override
    protected String getInfoText() 
    {
        return "Generate an analysis of simultaneous switching noise (SSN) for the current package and pinout.";
    }



    @Override
    protected HResource getInfoResource() 
    {
        return ResourceStrings2.ReportNoiseDialog_GENERATE_ANALYSIS_OF_SIMULTANEOUS;
    }
    
    private String getSsnText()
    {
        // Throws IllegalStateException for an unsupported device, which aborts createActionContent
        // or showDialog.
        if ( ! SsnSupport.getGlobal().supportsPart( view.getDeviceInfo() ) )
            throw new IllegalStateException( "SSN for V6 is no longer supported" ); 

        return SsnSupport.getGlobal().newDesignName( view.getFloorplan() );      
    }

    /**
     * Proposes a fresh results name on every showing, since the field is built only once; the null
     * check covers a call made before the content exists.
     */
    @Override
    public void showDialog()
    {
        if ( resultsNameField != null )
        {
            String name = getSsnText();
            resultsNameField.setText( name );
        }
        super.showDialog();
    }


    /**
     * @see ui.dlg.common.AbstractInfoDialog#createActionContent()
     */
    @Override
    protected Component createActionContent()
    {
        GridPanel panel = new GridPanel( false );
        int gridy = 0;

        JLabel label;
        panel.addComponent( 0, gridy, label = new HLabel( "Results name:", 10, ResourceStrings2.ReportNoiseDialog_RESULTS_NAME ), false );
        String name = getSsnText();
        resultsNameField = new ResourceTextField( name, ResourceStrings2.ReportNoiseDialog_RESULTS_NAME );
        label.setLabelFor( resultsNameField );
        label.setDisplayedMnemonic( 'n' );
        panel.addComponent( 1, gridy, resultsNameField, true );
        ++gridy;

        // One selector supplies the export checkbox, the file chooser and the overwrite and append
        // radios.
        OutputFileSelector selector = new OutputFileSelector( view );
        enableCheckBox = selector.getExportBox();
        enableCheckBox.setMnemonic( 'E' );
        panel.addComponent( 0, gridy, enableCheckBox, false );

        String fileToolTip = "Select output file for simultaneous switching noise (SSN) analysis results";
        String[] extensions = new String[]{ "csv", "htm", "txt" };
        outputFile = selector.getOutputChooser();
        outputFile.setExtensions( extensions );
        outputFile.setTitle( fileToolTip );
        // Browsing starts in the project's ssn_report subdirectory, joined with the Linux
        // separator.
        outputFile.setInitialDirectory( view.getProject().getDirectoryName() + HFileUtils.LINUX_FILE_SEPARATOR_STR + "ssn_report" );
        enableCheckBox.addActionListener( new OutputToggleListener( this ) );
        panel.addComponent( 1, gridy, outputFile, true );
        ++gridy;

        // For an unsupported device the format label, the format buttons and both radios stay
        // null, and runTask then passes a null format.
        if ( SsnSupport.getGlobal().supportsPart( view.getDeviceInfo() ) )
        {
            panel.addComponent( 1, gridy, formatLabel = new HLabel( "Output file format:", 10, ResourceStrings2.ReportNoiseDialog_OUTPUT_FILE_FORMAT ), false );
            JPanel formatPanel = new JPanel( new FlowLayout( FlowLayout.LEADING, 0, 0 ) );
            String csvToolTip = "Comma-separated values (.csv)";
            formatPanel.add( csvButton = new ResourceRadioButton("CSV", true, ResourceStrings2.ReportNoiseDialog_COMMA_SEPARATED_VALUES) );
            String htmlToolTip = "Hyper Text Markup Language (.html or .htm)";
            formatPanel.add( htmlButton = new ResourceRadioButton("HTML", false, ResourceStrings2.ReportNoiseDialog_HYPER_TEXT_MARKUP_LANGUAGE) );
            String textToolTip = "Plain text (.txt)";
            formatPanel.add( txtButton = new ResourceRadioButton("TXT", false, ResourceStrings2.ReportNoiseDialog_PLAIN_TEXT ) );
            panel.addComponent( 2, gridy, formatPanel, true );

            
            // if the 'Export' checkbox is deselected, the format label
            // and the format buttons get disabled.
            ButtonGroup group = new ButtonGroup();
            group.add( csvButton );
            group.add( htmlButton );
            group.add( txtButton );
            // The format controls start enabled only if export is already checked;
            // FormatItemListener keeps them in step after that.
            formatLabel.setEnabled( enableCheckBox.isSelected() );
            csvButton.setEnabled( enableCheckBox.isSelected() );
            htmlButton.setEnabled( enableCheckBox.isSelected() );
            txtButton.setEnabled( enableCheckBox.isSelected() );
            FormatItemListener itemListener = new FormatItemListener( this );
            csvButton.addItemListener( itemListener );
            htmlButton.addItemListener( itemListener );
            txtButton.addItemListener( itemListener );
            // The export checkbox shares this listener, so toggling export enables or disables the
            // format controls, while selecting a format button rewrites the output file extension.
            enableCheckBox.addItemListener( itemListener );


            formatHelp = selector.getOverwriteRadio();
            formatOptions = selector.getAppendRadio();

            ++gridy;
            panel.addComponent( 2, gridy, formatHelp, false );
            panel.addComponent( 3, gridy, formatOptions, true );
            ++gridy;
        }

        // Assigns the static HResourceUtils.ms_tipUseCaption just before the phase checkbox is
        // created, so the value stays set after this dialog.
        HResourceUtils.ms_tipUseCaption = "Account for multi-clock phase";
        phaseCheckBox = new ResourceCheckBox( "Phase (optional)", false, ResourceStrings2.ReportNoiseDialog_PHASE );
        phaseCheckBox.setMnemonic( 'P' );
        panel.addComponent( 0, gridy, phaseCheckBox, true );
        // For a part with phase disabled, the box is cleared and locked, so the task sends false
        // for phase.
        if ( view.getProject().getPart().isPhaseDisabled() )
        {
            phaseCheckBox.setSelected( false );
            phaseCheckBox.setEnabled( false );
        }
        ++gridy;

        panel.addComponent( 0, gridy, Box.createVerticalGlue(), true );
        ++gridy;

        // Defaults to true when the preference has never been stored.
        boolean openInNewTab = Preferences.getInstance().getPreference( "RunSSNOpenNewTab", true );
        openInNewTabCheckBox = panel.createCheckBox( 0, gridy++, "Open in a new tab", openInNewTab, ResourceStrings2.ReportNoiseDialog_OPEN_IN_NEW_TAB, true, true );
        openInNewTabCheckBox.setMnemonic( 'B' );

        // Enables or disables the file chooser to match the export checkbox's initial state.
        updateFileChooserState();
        return panel;
    }


    /**
     * Handles the case when the export checkbox is selected/deselected in the dialog.
     */
    final void updateFileChooserState()
    {
        outputFile.setEnabled( enableCheckBox.isSelected() );
    }


    /**
     * @see ui.dlg.common.AbstractInfoDialog#onOK()
     */
    @Override
    public void onOK()
    {
        // empty field, warn and return
        if ( ! Strings.isValid( resultsNameField.getText() ) )
        {
            MessageDialogs.showTypedMessage( this, "Please enter a value for the name of the SSO results set", TITLE, JOptionPane.ERROR_MESSAGE );
            return;
        }

        String outputFileString = null;
        if ( enableCheckBox.isSelected() )
        {
            // The extension is fixed to match the chosen format before the path is read, so the
            // written file's suffix follows the format buttons.
            adjustOutputExtension();
            outputFileString = outputFile.getPathText( true );
            // An invalid path returns without closing the dialog or starting a task.
            if ( ! Strings.isValid( outputFileString ) )
                return;
        }

        // Stored before the task is built, because NoiseAnalysisTask reads this preference to
        // decide whether to reuse a tab.
        Preferences.getInstance().setPreference( "RunSSNOpenNewTab", openInNewTabCheckBox.isSelected() );

        super.onOK();
        // Built after super.onOK; the task reads this dialog's name, format, phase and append
        // widgets.
        NoiseAnalysisTask task = new NoiseAnalysisTask( this, outputFileString );

        new TaskDialog( view.getTopLevelFrame(), task ).startLongTask();
    }

    final void adjustOutputExtension()
    {
        // The three flags are exclusive, with HTML first, then CSV, then TXT; all are false when
        // export is off.
        boolean output = enableCheckBox.isSelected();
        boolean html = output && htmlButton.isSelected();
        boolean csv = !html && output && csvButton.isSelected();
        boolean txt = !html && !csv && output && txtButton.isSelected();

        // Holds while one of the grouped buttons is selected, and the CSV button starts selected.
        assert (output && (html || csv || txt)) || !output;
        
        if ( output )
        {
            String val = outputFile.getTextComponent().getText();
            boolean doit = Strings.isValid( val );
            // An empty field is left empty rather than turned into a bare extension.
            if ( ! doit )
                return;

            // Searches the whole path, so a dot in a directory name counts too: for "run.1/report"
            // with CSV, the text after the dot is not a known extension, and the result is
            // "run.1/report.csv".
            int index = val.lastIndexOf( "." );
            String prefer = "csv";
            if ( html )
                prefer = "htm";
            else if (txt )
                prefer = "txt";

            String append = "." + prefer;

            // A known extension is replaced whatever its case; "out/Report.HTML" with TXT selected
            // becomes "out/Report.txt", and ".text" is replaced too.
            if ( index != -1 )
            {
                String ext = val.substring( index ).toLowerCase();
                if (       ".html".equals( ext )
                        || ".htm".equals( ext )
                        || ".csv".equals( ext )
                        || ".txt".equals( ext )
                        || ".text".equals( ext )
                    )
                {
                    val = val.substring( 0, index );
                }
            }
            // HTML is written as ".htm", which matches the chooser's extension list.
            outputFile.getTextComponent().setText( val + append );
        }
    }
}
