/*
 * Builds the I/O report dialog: a results-name field seeded from a per-floorplan name registry
 * with the "io_" prefix, an optional export-to-file row with a TXT/XML format choice, and an
 * open-in-new-tab check box. ExportToggleListener and FormatItemListener keep the chooser and
 * format controls enabled only while export is selected. On OK the tab preference is stored first,
 * because the IoReportTask constructor reads that preference and the name field. The task then
 * runs inside a TaskDialog. The package-private fields are read directly by the listeners and the
 * task.
 */
package ui.dlg.ioReport;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;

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
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.utils.swing.panel.HTextPanel;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.data.naming.NameRegistry;

public class IoReportDialog extends AbstractInfoDialog
{
	/**
	 * Created in createActionContent, so it is null before that runs; updateFileChooserEnabled
	 * checks for this.
	 */
	FileChooserField fileChooser;
	ViewContext mainView;
	/**
	 * Registry of result names for the I/O results view of this floorplan. It supplies the default
	 * name, and the task checks it for name collisions.
	 */
	NameRegistry resultsHandle;

    ResourceTextField resultsNameField;
    ResourceCheckBox exportCheckBox;
    /**
     * Its state is written to preferences under getPreferenceKey() when OK is pressed.
     */
    private ResourceCheckBox rememberCheckBox;
    JLabel formatLabel;
	ResourceRadioButton txtButton;
	ResourceRadioButton xmlButton;

    /**
     * Creates new dialog
     */
    public IoReportDialog(ViewContext mainView)
    {
    	super(mainView.getTopLevelFrame(), ActionCommand.REPORT_IO.getShortName(true));
        this.mainView = mainView;
		resultsHandle = NameRegistry.getOrCreate(this.mainView.getFloorplan(), ViewType.IO_GEN_RESULTS.getName());
		resultsHandle.setPrefix("io_");
        // Init the layout
        init();
    }

    @Override
	protected void init()
    {
    	super.init();

    	getContentPane();	// Called for its side effect; the result is not used.
    	setRegressionModeAutoOK(true);
    }

    // Info content of the dialog
    @Override
    protected String getInfoText()
    {
    	return "Report I/O.";
    }

    @Override
	protected HResource getInfoResource()
	{
		return ResourceStrings2.ReportIODialog_REPORT_IO;
	}

    @Override
	protected Component createInfoContent()
    {
		JPanel result = new JPanel(new BorderLayout());
		result.add(new HTextPanel("Report IO", ResourceStrings2.ReportIODialog_REPORT_IO));
		return result;
	}

    @Override
	protected Component createActionContent()
    {
        JPanel resultsPanel = new JPanel(new GridBagLayout());
        resultsPanel.setBorder(new ScaledEmptyBorder(4, 9, 4, 9));
        GridBagConstraints gc = new GridBagConstraints();

        int r = 0;
        SwingUtils.resetGridBagConstraints(gc, 0, r, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        gc.insets.set(0, 0, 0, 0);

        JLabel label = new HLabel("Results name:", 10, ResourceStrings2.ReportIODialog_RESULTS_NAME);
		resultsPanel.add(label, gc);

        // The default name comes from the registry. The user can still edit it, so IoReportTask
        // checks the name again.
        String s = resultsHandle.generateUniqueName();
        resultsNameField = new ResourceTextField(s, ResourceStrings2.ReportIODialog_RESULTS_NAME);

        SwingUtils.resetGridBagConstraints(gc, 1, r, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		gc.insets.set(0, 6, 0, 0);
        gc.weightx = 1.0;

        label.setLabelFor(resultsNameField);
        label.setDisplayedMnemonic('N');

        resultsPanel.add(resultsNameField, gc);
        r++;

        // This static caption is reassigned before each of the following controls is created, so
        // moving these lines changes which value is in effect when each control is built.
        HResourceUtils.ms_tipUseCaption = "Export I/O to a file";

        exportCheckBox = new ResourceCheckBox("Export to file: ", false, ResourceStrings2.ReportIODialog_EXPORT_TO_FILE);
        exportCheckBox.setMnemonic('E');
        SwingUtils.resetGridBagConstraints(gc, 0, r, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        gc.insets.set(4, 0, 0, 0);
		resultsPanel.add(exportCheckBox, gc);

        HResourceUtils.ms_tipUseCaption = "Select output file for I/O results";
        // The chooser starts with text-file extensions, matching the TXT button that is selected
        // by default below. FormatItemListener replaces the extension when the format changes.
        fileChooser = new FileChooserField(this, getTitle(), "Text Files", true, ResourceStrings2.ReportIODialog_TEXT_FILES, HFileView.getTxtExtensions());

        // This action listener fires on user clicks. An item listener is added to the same box
        // further down.
        exportCheckBox.addActionListener(new ExportToggleListener(this));

        SwingUtils.resetGridBagConstraints(gc, 1, r, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gc.insets.set(4, 6, 0, 0);
        gc.weightx = 1.0;
        resultsPanel.add(fileChooser, gc);

        r++;
        // The format row uses columns 1 and 2 under the chooser, leaving column 0 empty.
        SwingUtils.resetGridBagConstraints(gc, 1, r, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        gc.insets.set(0, 6, 0, 0);
        HResourceUtils.ms_tipUseCaption = "Select one of the output file formats";
		resultsPanel.add(formatLabel = new HLabel("Output file format:", 10, ResourceStrings2.ReportIODialog_OUTPUT_FILE_FORMAT), gc);
		// Enabled states are copied from the export box, which starts unselected, so the format
		// controls start disabled.
		formatLabel.setEnabled(exportCheckBox.isSelected());

		JPanel formatPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
		String tip = "Text file (.txt)";
		formatPanel.add(txtButton = new ResourceRadioButton("TXT", true, ResourceStrings2.ReportIODialog_TEXT_FILE));
		tip = "Extensible Markup Language (.xml)";
        formatPanel.add(xmlButton = new ResourceRadioButton("XML", false, ResourceStrings2.ReportIODialog_EXTENSIBLE_MARKUP_LANGUAGE));
        // The group makes TXT and XML mutually exclusive, so the task can treat "TXT not selected"
        // as XML.
        ButtonGroup group = new ButtonGroup();
        group.add(txtButton);
        group.add(xmlButton);

        txtButton.setEnabled(exportCheckBox.isSelected());
        xmlButton.setEnabled(exportCheckBox.isSelected());

        FormatItemListener formatListener = new FormatItemListener(this);
        txtButton.addItemListener(formatListener);
        xmlButton.addItemListener(formatListener);
        // Registering on the check box lets the listener enable the format label and buttons when
        // export is toggled.
        exportCheckBox.addItemListener(formatListener);

        SwingUtils.resetGridBagConstraints(gc, 2, r, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gc.insets.set(0, 6, 0, 0);
        gc.weightx = 1.0;

        resultsPanel.add(formatPanel, gc);

        // The glue is placed on the same row, with fill BOTH and weighty 1.0, so it takes up spare
        // vertical space.
        SwingUtils.resetGridBagConstraints(gc, 0, r, 0, 1);
        gc.fill = GridBagConstraints.BOTH;
        gc.insets.set(0, 0, 0, 0);
        gc.weightx = 1.0;
        gc.weighty = 1.0;

        resultsPanel.add(Box.createVerticalGlue(), gc);

        r++;

        // The check box's initial state comes from the stored preference, which defaults to true.
        rememberCheckBox = BaseDialogUtils.addOpenInNewTabCheckBox(resultsPanel, gc, r, Preferences.getInstance().getPreference(getPreferenceKey(), true));
		// Runs last, once both the chooser and the export box exist. It disables the chooser to
		// match the unselected box.
		updateFileChooserEnabled();
        return resultsPanel;
    }

	@Override
	public void onOK()
	{
		// Preference for open new tab will be read and used by the task:
		Preferences.getInstance().setPreference(getPreferenceKey(), rememberCheckBox.isSelected());

		// The preference is already stored at this point. The task created next reads it in its
		// constructor and may rename resultsNameField.
		super.onOK();

		IoReportTask task = new IoReportTask(this);
		new TaskDialog(mainView.getTopLevelFrame(), task).startLongTask();
	}

	final void updateFileChooserEnabled()
	{
		// fileChooser is null until createActionContent has created it.
		if (fileChooser != null)
		{
			fileChooser.setEnabled(exportCheckBox.isSelected());
		}
	}

	protected String getPreferenceKey()
	{
		// The key is derived from the dialog title, so the tab preference is stored per title.
		return BaseDialogUtils.getOpenNewTabKey(this.getTitle());
	}
}
