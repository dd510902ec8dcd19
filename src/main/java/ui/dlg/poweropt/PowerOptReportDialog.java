/*
 * Collects a results name for a power-optimization report and optional export to a TXT or XML
 * file, in overwrite or append mode. It also offers an open-in-new-tab choice that is remembered
 * in preferences. The default results name comes from a NameRegistry kept per floorplan for
 * power-opt results. The two listeners keep the file, format and mode controls in step with the
 * export checkbox. On OK the tab preference is saved, then a PowerOptTask that reads this dialog's
 * fields directly runs in a TaskDialog.
 */
package ui.dlg.poweropt;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;

import ui.data.naming.NameRegistry;
import ui.dlg.report2.OutputFileSelector;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.BaseDialogUtils;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.file.HFileUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.ViewType;

public class PowerOptReportDialog extends AbstractInfoDialog {

	FileChooserField fileChooser;
	ViewContext view;
	/**
	 * Registry of existing power-opt results names; PowerOptTask checks the entered name against
	 * it.
	 */
	NameRegistry resultsStore;
	ResourceTextField resultsNameField;
	ResourceCheckBox exportCheck;
	private ResourceCheckBox openInNewTab;
	JLabel formatLabel;
	ResourceRadioButton txtRadio, xmlRadio;
	ResourceRadioButton appendRadio, overwriteRadio;

	public PowerOptReportDialog(ViewContext view) {
		super(view.getTopLevelFrame(), ActionCommand.REPORT_POWER_OPTIMIZATION.getShortName(true));
		this.view = view;
		// One registry per floorplan and power-opt results view type, with "power_opt_" as its
		// prefix.
		resultsStore = NameRegistry.getOrCreate(this.view.getFloorplan(), ViewType.POWER_OPT_RESULTS.getName());
		resultsStore.setPrefix("power_opt_");
		this.init();
	}

	@Override
	protected void init() {
		super.init();
		getContentPane();
		setRegressionModeAutoOK(true);
	}
	
	@Override
	protected String getInfoText() {
		return "Report power optimization.";
	}
	
	@Override
	protected HResource getInfoResource() {
		return ResourceStrings2.ReportPowerOptDialog_REPORT_POWER_OPTIMIZATION;
	}

	/**
	 * Rows in order: results name, export checkbox with chooser, format label with TXT and XML
	 * radios, overwrite and append radios, open-in-new-tab. The export checkbox and chooser come
	 * from an OutputFileSelector. The format and mode controls start enabled or disabled to match
	 * the checkbox.
	 */
	@Override
	protected Component createActionContent() {

		final String title = "Results name";
		GridPanel content = new GridPanel(false);
		int y = 0;
		JLabel label;
		content.addComponent(0, y, label = new HLabel(title + ":", 10, ResourceStrings2.ReportPowerOptDialog_RESULTS_NAME), false);
		// The default results name is a unique name generated by the registry.
		String defaultName = this.resultsStore.generateUniqueName();
		resultsNameField = new ResourceTextField(defaultName, ResourceStrings2.ReportPowerOptDialog_RESULTS_NAME);
		label.setLabelFor(resultsNameField);
		label.setDisplayedMnemonic('N');
		content.addComponent(1, y, resultsNameField, true);
		y++;
		
		OutputFileSelector fileSelector = new OutputFileSelector(this.view);
		String exportTitle = "Export power optimization to a file";
		exportCheck = fileSelector.getExportBox();
		exportCheck.setMnemonic('E');
		content.addComponent(0, y, exportCheck, false);
		
		String chooserTitle = "Select output file for power optimization results";
		fileChooser = fileSelector.getOutputChooser();
		// Both extensions are allowed at first; OutputItemListener narrows this to the chosen
		// format.
		fileChooser.setExtensions( new String[]{ "txt", "xml" });
		fileChooser.setTitle(chooserTitle);
		// The chooser starts in the power_opt folder under the project directory.
		fileChooser.setInitialDirectory(view.getProject().getDirectoryName() + HFileUtils.LINUX_FILE_SEPARATOR_STR + "power_opt");
		exportCheck.addActionListener(new OutputToggleListener(this));
		content.addComponent(1, y, fileChooser, true);
		y++;
		
		// ms_tipUseCaption is a static field of HResourceUtils, so this assignment changes shared
		// state beyond this dialog.
		HResourceUtils.ms_tipUseCaption = "Select one of the output file formats";
		content.addComponent(1, y, formatLabel = new HLabel("Output file format:", 10, ResourceStrings2.ReportPowerOptDialog_OUTPUT_FILE_FORMAT), false);
		formatLabel.setEnabled(exportCheck.isSelected());
		
		String txtTitle = "Text file (.txt)";
		content.addComponent(2, y, txtRadio = new ResourceRadioButton("TXT", true, ResourceStrings2.ReportPowerOptDialog_TEXT_FILE), false);
		String xmlTitle = "Extensible Markup Language (.xml)";
		content.addComponent(3, y, xmlRadio = new ResourceRadioButton("XML", false, ResourceStrings2.ReportPowerOptDialog_EXTENSIBLE_MARKUP_LANGUAGE), true);
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(txtRadio);
		buttonGroup.add(xmlRadio);
		txtRadio.setEnabled(exportCheck.isSelected());
		xmlRadio.setEnabled(exportCheck.isSelected());
		// One listener serves both radios and the export checkbox; it tells them apart by the
		// event source.
		OutputItemListener itemListener = new OutputItemListener(this); 
		txtRadio.addItemListener(itemListener);
		xmlRadio.addItemListener(itemListener);
		exportCheck.addItemListener(itemListener);
		y++;
		
		String appendTitle = "Append in existing file";
		appendRadio = new ResourceRadioButton("Append", false, ResourceStrings2.ReportPowerOptDialog_APPEND_IN_EXISTING_FILE);
		String overwriteTitle = "Overwrite the existing file";
		overwriteRadio = new ResourceRadioButton("Overwrite", true, ResourceStrings2.ReportPowerOptDialog_OVERWRITE_EXISTING_FILE);
		ButtonGroup buttonGroup1 = new ButtonGroup();
		buttonGroup1.add(appendRadio);
		buttonGroup1.add(overwriteRadio);
		appendRadio.setEnabled(exportCheck.isSelected());
		overwriteRadio.setEnabled(exportCheck.isSelected());
		content.addComponent(2, y, overwriteRadio, false);
		content.addComponent(3, y, appendRadio, true);
		
		content.addComponent(0, y, Box.createVerticalGlue(), true);
		y++;
		
		String title1 = "Open in a new tab";
		// The initial state comes from the preference stored under this dialog's title key,
		// defaulting to true.
		openInNewTab = new ResourceCheckBox(title1, Preferences.getInstance().getPreference(this.getPreferenceKey(), true), ResourceStrings2.ReportPowerOptDialog_OPEN_IN_NEW_TAB);
		openInNewTab.setMnemonic('B');
		content.addComponent(0, y, openInNewTab, true);
		
		// Applies the chooser's enabled state once at build time, since OutputToggleListener only
		// reacts to later actions.
		updateOutputControls();
		return content;
	}

	@Override
	public void onOK() {
		// The preference must be saved before PowerOptTask is constructed, because its constructor
		// reads this key to choose between a new tab and reuse of the same tab.
		Preferences.getInstance().setPreference(this.getPreferenceKey(), openInNewTab.isSelected());
		super.onOK();
		PowerOptTask task = new PowerOptTask(this);
		TaskDialog taskDialog = new TaskDialog(this.view.getTopLevelFrame(), task);
		taskDialog.startLongTask();
	}	

	/**
	 * Does nothing while the chooser has not been built yet.
	 */
	final void updateOutputControls() {
		if (this.fileChooser != null)
			this.fileChooser.setEnabled(this.exportCheck.isSelected());
	}
	
	protected String getPreferenceKey() {
		return BaseDialogUtils.getOpenNewTabKey(this.getTitle());
	}

}
