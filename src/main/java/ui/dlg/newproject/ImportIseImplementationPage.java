/*
 * Wizard page that collects a placement file and, while the import-timing box is ticked, a timing
 * file. The box starts ticked, and a listener enables or disables the timing chooser to match it.
 * The Next action moves to the summary page only when isSelectionValid accepts the choices.
 * getTimingPath returns null while timing import is off, so its callers must handle null.
 */
package ui.dlg.newproject;

import java.io.File;

import javax.swing.JComponent;
import javax.swing.JLabel;

import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.checkbox.ResourceCheckBox;

class ImportIseImplementationPage extends ResourceWizardPage
{
	public static final String title = "Import ISE Implementation Results";
	
	private static final String DESCRIPTION = "Specify placement results (NCD) and optionally timing results (TWX) from a completed ISE place and route run.";
	
	final ModalDialog wizard;
	
	public ImportIseImplementationPage(ModalDialog wizard)
	{
		super(title, DESCRIPTION, PaResourceKeys.NewProjectWizard_SPECIFY_PLACEMENT_RESULTS);
		this.wizard = wizard;
	}
	
	/**
	 * Read by ImportTimingToggleListener, which enables it only while the check box is ticked;
	 * null until createWizardContent runs.
	 */
	FileChooserField timingFileChooser;
	ResourceCheckBox importTimingCheckBox;	
	private FileChooserField placementFileChooser;	

	public JComponent createWizardContent()
	{
		// Label and chooser sit in columns 0 and 1, one row per file, with row advanced after the
		// placement row.
		boolean blocked = true;
		GridPanel panel = new GridPanel(blocked, TimingWizardDialog.PAGE_GAP);
		int row = 0;
		final String hTooltip = "Select file containing ISE placement results to import into new project";
		JLabel placementFileLabel = panel.createLabel(0, row, "Placement file (NCD): ",
				PaResourceKeys.NewProjectWizard_SELECT_FILE_CONTAINING_ISE_PLACEMENT, false);
		String[] placementExts = HFileView.getPlacementExtensions();
		placementFileChooser = new FileChooserField(wizard, "Select placement results file", "Placement Results Files (NCD)", false,
				PaResourceKeys.NewProjectWizard_SELECT_FILE_CONTAINING_ISE_PLACEMENT, placementExts);
		panel.addComponent(1, row, placementFileChooser, true);
		row++;
		placementFileLabel.setLabelFor(placementFileChooser);		
	
		HResourceUtils.ms_tipUseCaption = "Select TWX or TWR output from TRCE to import into new project";
		
		importTimingCheckBox = panel.createCheckBox(0, row, "Import Timing (TWX): ", true,
				PaResourceKeys.NewProjectWizard_IMPORT_TIMING,
				true, false);		
		importTimingCheckBox.setMnemonic('I');
		String[] timingExts = HFileView.getTimingExtensions();
		timingFileChooser = new FileChooserField(wizard, "Import timing results", "Timing Results Files (TWX)", false,
				PaResourceKeys.NewProjectWizard_IMPORT_TIMING_RESULTS, timingExts);
		panel.addComponent(1, row, timingFileChooser, true);
		// Added after the timing chooser exists, because the listener reads that field on every
		// toggle.
		importTimingCheckBox.addActionListener(new ImportTimingToggleListener(this));

		return panel;
	}
	
	@Override
	public void setupWizardButtons()
	{
		super.setupWizardButtons();
		wizard.setNextAction(new ImportIseNextAction(this, "Next >"));	
	}
	
	final boolean isSelectionValid()
	{
		boolean isEnabled = importTimingCheckBox.isSelected();
		
		// The placement file is always required; the timing file is required only while the box is
		// ticked, e.g. ticked with no timing file returns false.
		if (placementFileChooser.getFileName() == null)
			return false;
			
		if (isEnabled && timingFileChooser.getFileName() == null)
			return false;
			
		return true;
	}
	
	final String getPlacementPath()
	{
		return placementFileChooser.getPathText(false);
	}		
	
	final String getPlacementFileName()
	{
	    // Keeps only the last path component, e.g. /runs/top.ncd gives top.ncd.
	    return new File(getPlacementPath()).getName();
	}	
	
	final String getTimingFileName()
	{
	    // getTimingPath returns null when timing import is off, and new File(null) throws
	    // NullPointerException, so call this only while timing import is enabled.
	    return new File(getTimingPath()).getName();
	}
	
	final boolean isTimingImportEnabled()
	{
		return importTimingCheckBox.isSelected();
	}
	
	final String getTimingPath()
	{
		if (!isTimingImportEnabled())
			return null;
		
		return timingFileChooser.getPathText(false);
	}
}
