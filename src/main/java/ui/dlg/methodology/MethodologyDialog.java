/*
 * Collects the options for a methodology check and launches it as a background task.
 * createActionContent builds the form and wires two listener classes, which call
 * updateEnabledStates or read the waiver fields. showDialog refreshes the default results name and
 * the waiver panel's visibility before display. onOK validates the name, stores the new-tab
 * preference, gathers file paths and flags, and passes a MethodologyTask to a TaskDialog. Most
 * widget fields stay null until createActionContent runs, which is why several methods test them
 * first.
 */
package ui.dlg.methodology;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.cmd.DrcCommands;
import ui.data.drc.DrcManager;
import ui.dlg.report2.OutputFileSelector;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.BaseDialogUtils;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.dlg.common.TaskDialog;
import ui.dlg.drc.RulesPanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;
import ui.frmwork.validation.NameValidator;

/**
 * A dialog used to gather the information needed for and run report methodology.
 */
public class MethodologyDialog extends AbstractInfoDialog
{
    //
    // Private Instance Members
    //

    private FileChooserField outputFileChooser;
    private ViewContext2 view;
    private DrcManager reportData;

    private ResourceTextField resultsNameField;
    private ResourceCheckBox outputCheckBox;

    private ResourceCheckBox interactiveCheckBox;
    private FileChooserField interactiveFileChooser;

    private RulesPanel messageList;

    private ResourceCheckBox newTabCheckBox;

    private GridPanel waiverOptionsPanel;

    /**
     * These three fields are package-private so that WaiverChoiceListener can read them directly.
     */
    ResourceRadioButton applyWaiversRadio;
    ResourceRadioButton ignoreWaiversRadio;
    ResourceCheckBox showWaivedCheckBox;

    private ResourceRadioButton reportWaivedRadio;
    
    private OutputFileSelector outputPanel;
    //
    // Public Methods
    //

    /**
     * Creates the dialog.
     *
     * @param view the project view associated with this dialog.
     */
    public MethodologyDialog(ViewContext2 view)
    {
        super(view.getTopLevelFrame(), ActionCommand.REPORT_METHODOLOGY.getShortName(true));
        this.view = view;
        reportData = DrcManager.getInstance();

        // Called after view and reportData are assigned, because createActionContent reads both to
        // compute the default results name and the initial file paths.
        init();
    }

    @Override
    protected void init()
    {

        super.init();

        Container dialogPane = getContentPane();
        Dimension dialogSize = dialogPane.getPreferredSize();
        // Only the width is overridden, to 400 scaled by SwingUtils.scaleSize; the height stays as
        // the content pane computed it.
        dialogSize.width = SwingUtils.scaleSize(400.0F);
        dialogPane.setPreferredSize(dialogSize);

        setRegressionModeAutoOK(true);
    }

    public void refreshResults()
    {

        // resultsNameField is null until createActionContent runs. waiverOptionsPanel has no such
        // check, so this method must run after the content exists. Each call asks the manager for
        // a fresh name, which replaces any text the user typed before.
        if(resultsNameField != null)
        {
            String defaultResultsName = DrcManager.getInstance().nextUltrafastResultName(view.getProject(), view.getFloorplan());
            resultsNameField.setText(defaultResultsName);
        }
        // The waiver box is visible only while HSystem.showCreateWaiver() returns true, and this
        // is checked again on every refresh.
        waiverOptionsPanel.setVisible(HSystem.showCreateWaiver());
    }

    @Override
    protected String getInfoText()
    {
        return "Check the design for compliance to the UltraFast Design Methodology.";
    }

    @Override
    protected HResource getInfoResource()
    {
        return ResourceStrings2.ReportMethodologyDialog_CHECK_DESIGN_FOR_COMPLIANCE;
    }

    @Override
    protected Component createActionContent()
    {
        JPanel ioPanel = getJPanel();

        GridPanel inputGroup = new GridPanel(false);
        // Row counter for inputGroup: the results name is on row 0, the interactive checkbox and
        // chooser on row 1, the output panel on row 2 and the waivers on row 3. It ends at 4 and
        // is reused for the new-tab checkbox.
        int row = 0;

        String defaultResultsName = reportData.nextUltrafastResultName(view.getProject(), view.getFloorplan());
        resultsNameField = inputGroup.createTextField(0, row++, "Results name: ", defaultResultsName,
                                                      ResourceStrings2.ReportMethodologyDialog_RESULTS_NAME, true, true);

        interactiveCheckBox =
                new ResourceCheckBox("Interactive report file: ", false, ResourceStrings2.ReportMethodologyDialog_INTERACTIVE_REPORT_FILE);
        interactiveCheckBox.setMnemonic('I');
        inputGroup.addComponent(0, row, interactiveCheckBox, false);

        HResourceUtils.ms_tipUseCaption = "Select interactive report file for methodology results";
        // For a project directory D and default name N, the initial path is D,
        // LINUX_FILE_SEPARATOR_STR, N, a dot and the first entry of getRpxExtensions(), joined
        // with that separator on every platform.
        interactiveFileChooser = new FileChooserField(this, getTitle(), "RPX Files", true,
                                                      ResourceStrings2.ReportMethodologyDialog_INTERACTIVE_REPORT_FILE,
                                                      HFileView.getRpxExtensions());
        // Default to a file named after the results set in the project directory.
        interactiveFileChooser.setInitialDirectory(view.getProject().getDirectoryName() + HFileUtils.LINUX_FILE_SEPARATOR_STR + defaultResultsName + "." +
                                                   HFileView.getRpxExtensions()[0]);
        // Ticking or unticking the box re-runs updateEnabledStates, so the chooser is enabled only
        // while the box is ticked.
        interactiveCheckBox.addActionListener(new UpdateStateListener(this));

        inputGroup.addComponent(1, row++, interactiveFileChooser, true);

        outputPanel = new OutputFileSelector(view);
        outputPanel.setBorder( SwingUtils.createEmptyBorder());
        inputGroup.addComponent(0,row++,outputPanel,true);

        // These three fields point to components owned by outputPanel; onOK and
        // updateEnabledStates read them, not the panel.
        outputCheckBox = outputPanel.getExportBox();
        outputFileChooser = outputPanel.getOutputChooser();
        // The output chooser starts at the fixed name methodology_report.txt in the project
        // directory, unlike the interactive file, which follows the results name.
        outputFileChooser.setInitialDirectory(view.getProject().getDirectoryName() + HFileUtils.LINUX_FILE_SEPARATOR_STR + "methodology_report.txt");
        outputFileChooser.setTitle("Select output file for methodology results");
        reportWaivedRadio=outputPanel.getReportWaivedRadio();

        // The group makes the two waiver radios mutually exclusive. Apply starts selected, so the
        // report-only-waived checkbox starts enabled. One listener serves both radios because it
        // checks which radio is selected, not which one fired.
        ButtonGroup applyWaiverButtonGroup = new ButtonGroup();
        waiverOptionsPanel = new GridPanel(false);

        WaiverChoiceListener waiverChoiceListener = new WaiverChoiceListener(this);
        applyWaiversRadio = new ResourceRadioButton("Apply waivers", applyWaiverButtonGroup, true, ResourceStrings2.ReportMethodologyDialog_APPLY_WAIVERS );
        applyWaiversRadio.addActionListener(waiverChoiceListener);

        ignoreWaiversRadio = new ResourceRadioButton("Ignore all waivers", applyWaiverButtonGroup, false, ResourceStrings2.ReportMethodologyDialog_IGNORE_ALL_WAIVERS );
        ignoreWaiversRadio.addActionListener(waiverChoiceListener);

        String showOnlyWaivedLabel = "Show waived violations";
        showWaivedCheckBox = new ResourceCheckBox("Report only waived violations", false,  ResourceStrings2.ReportMethodologyDialog_SHOW_WAIVED_VIOLATIONS);
        // Indented 20 on the left and placed at grid row 2, between the apply radio on row 1 and
        // the ignore radio on row 3.
        showWaivedCheckBox.setBorder(SwingUtils.createEmptyBorder(0, 20, 0, 0));

        waiverOptionsPanel.setBorder(new TitledBorder2("Waivers"));
        waiverOptionsPanel.addComponent(0, 1, applyWaiversRadio, true);
        waiverOptionsPanel.addComponent(0, 2, showWaivedCheckBox, true);
        waiverOptionsPanel.addComponent(0, 3, ignoreWaiversRadio, true);

        inputGroup.addComponent(0,row++,waiverOptionsPanel,true);

        ioPanel.add(inputGroup, BorderLayout.NORTH);

        // Raw Vector holding one methodology check name. RulesPanel receives it with enableAll
        // true, and onOK later takes the chosen rules from messageList.getRules().
        Vector methodologyCheckList = new Vector();
        methodologyCheckList.add(DrcCommands.getMethodologyCheckName());

        boolean enableAll = true;
        messageList = new RulesPanel(view, methodologyCheckList, enableAll);
        ioPanel.add(messageList, BorderLayout.CENTER);

        GridPanel notePanel = new GridPanel(false);

        String pref_key = getPreferenceKey();
        int col = 0;
        // The initial state comes from the stored preference under this dialog's title key,
        // defaulting to true; onOK writes the state back under the same key.
        newTabCheckBox = notePanel.createCheckBox(col, row, "Open in a new tab", 
                Preferences.sharedInstance().getPreference(pref_key, true),
                ResourceStrings2.ReportMethodologyDialog_OPEN_IN_NEW_TAB,true,true);
        newTabCheckBox.setMnemonic('B');

        ioPanel.add(notePanel, BorderLayout.SOUTH);

        // Runs once after all widgets exist, so each chooser's enabled state matches its checkbox
        // from the start; the interactive box starts unticked, so its chooser starts disabled.
        updateEnabledStates();
        return (ioPanel);
    }

    @Override
    public void onOK()
    {
        // Validate the results name.
        if(!validateResultsName())
        {
            // Return so the user can enter a valid results name.
            return;
        }

        // Saved before the task is built, because the reuseView passed to the task is read back
        // from this preference below.
        if(newTabCheckBox != null)
        {
            boolean reuseView = newTabCheckBox.isSelected();
            Preferences.sharedInstance().setPreference(getPreferenceKey(), reuseView);
        }

        super.onOK();

        // Stays false unless an output file is requested and its path passes Strings.isValid; the
        // report-waived choice applies only to that output file.
        boolean reportWaivedResults = false;

        // An empty string means no text report, and interactiveFile likewise stays empty unless
        // its checkbox is ticked.
        String outputFile = "";

        if(outputCheckBox != null && outputCheckBox.isSelected())
        {
            outputFile = outputFileChooser.getResolvedText();
            if(Strings.isValid(outputFile))
            {
                reportWaivedResults = reportWaivedRadio.isSelected();
            }
        }

        String interactiveFile = "";
        if(interactiveCheckBox != null && interactiveCheckBox.isSelected())
        {
            interactiveFile = interactiveFileChooser.getResolvedText();
        }

        String pref_key = getPreferenceKey();
        // Read back from the preference just written, so it is the negation of the new-tab
        // checkbox: ticked gives false. If the checkbox was never built, the default true gives
        // false as well.
        boolean reuseView = Preferences.sharedInstance().getPreference(pref_key, true) ? false:true;

        MethodologyTask task = new MethodologyTask(view, resultsNameField.getText(), outputFile,interactiveFile, messageList.getRules(), reuseView, showWaivedCheckBox.isActivelySelected(), ignoreWaiversRadio.isSelected(), reportWaivedResults);

        // startLongTask runs the task under a TaskDialog, and the task's endTask shows the
        // no-violations message or restores the remembered results view.
        new TaskDialog(view.getTopLevelFrame(), task).startLongTask();
        super.onOK();
    }

    /**
     * Returns true when there is no field to check. Otherwise a name that fails Strings.isValid
     * gets a fixed message, and any other name goes to NameValidator, which writes its reason into
     * the buffer. Error text that passes Strings.isValid is shown in an error box, and the false
     * result makes onOK return early with the dialog still open.
     */
    private boolean validateResultsName()
    {
        if(resultsNameField == null)
        {
            // Nothing to check.
            return true;
        }
        String resultsName = resultsNameField.getText();
        String errMsg = null;
        if(!Strings.isValid(resultsName))
        {
            errMsg = "Please specify a name for the results set";
        }
        else
        {
            StringBuffer errorMessageBuffer = new StringBuffer();
            if(!NameValidator.isValidName(resultsName, errorMessageBuffer))
            {
                errMsg = errorMessageBuffer.toString();
            }
        }
        if(Strings.isValid(errMsg))
        {
            MessageDialogs.showMessage(this, errMsg, getTitle(), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * The null checks let this run before createActionContent has built the choosers; each chooser
     * is enabled exactly when its checkbox is selected.
     */
    final void updateEnabledStates()
    {

        if (outputFileChooser != null)
        {
            outputFileChooser.setEnabled(outputCheckBox.isSelected());
        }

        if (interactiveFileChooser != null)
        {
            interactiveFileChooser.setEnabled(interactiveCheckBox.isSelected());
        }
     }

    @Override
    public void showDialog()
    {
        // Refresh the contents of the dropdowns prior to display.
        refreshResults();
        super.showDialog();
    }

    /**
     * BaseDialogUtils derives the key from the dialog title, so the new-tab preference is stored
     * per title; createActionContent reads it and onOK writes it.
     */
    protected  String getPreferenceKey()
    {
        return BaseDialogUtils.getOpenNewTabKey(getTitle());       
    }
}
