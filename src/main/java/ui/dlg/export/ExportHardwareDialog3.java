/*
 * Collects the export-hardware options, namely whether to include the bitstream and where to
 * write, and then starts the export. createActionContent builds the checkbox and location combo
 * and seeds them from static fields that keep the last confirmed choices for later dialogs. onOK
 * validates the input, records those choices and closes the dialog. It then hands an
 * ExportHardwareTask2 to an UnsavedChangesGuard, which runs it inside a ShowTaskRunnable progress
 * dialog. The task reads the checkbox and mainWindowContext back from this dialog.
 */
package ui.dlg.export;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JOptionPane;

import ui.cmd.DesignCommands;
import ui.data.experiment.ExperimentRunStep;
import ui.data.experiment.ExperimentUtils;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.views.ViewContext2;
import ui.views.save.UnsavedChangesGuard;

public class ExportHardwareDialog3 extends AbstractInfoDialog
{
	static String TITLE = "Export Hardware";
	private static final String LOCAL_TO_PROJECT = "<Local to Project>";
	private static final String CHOOSE_LOCATION = "Choose Location...";
	private static final String[] locationChoices = new String[] {LOCAL_TO_PROJECT, CHOOSE_LOCATION};
	/**
	 * Package-visible; ExportHardwareTask2 and ShowTaskRunnable read it.
	 */
	ViewContext2 mainWindowContext;
	/**
	 * ExportHardwareTask2 reads its selected state when the task runs, not when OK is pressed.
	 */
	ResourceCheckBox includeBitstreamBox;
	/**
	 * Static, so the last confirmed choice ("true" or "false") is shared by every later instance;
	 * it is null until the first OK.
	 */
	private static String includeBitstreamValue;
	private HComboBox locationCombo;
	/**
	 * Static last custom directory; it is null before any OK and after an OK that used the
	 * project-local entry.
	 */
	private static String selectedLocation;
	
	public ExportHardwareDialog3(ViewContext2 mainWindowContext)
	{
		super(mainWindowContext.getTopLevelFrame(), TITLE);
		this.mainWindowContext = mainWindowContext;
   		createPanels();
	}
	
	@Override
	public void onOK()
	{
		if (includeBitstreamBox.isSelected() && isBitstreamOutOfDate()) {
			// Any answer but Yes closes the dialog through super.onOK without exporting.
			if(MessageDialogs.showTypedOptionDialog(this, 
					"Implementation run is out of date." 
					+ " Exported hardware information may be inconsistent with respect to the current state of the design."
					+ " It is recommended that you re-run implementation and re-generate bitstream before doing hardware export."
					+ " Do you want to proceed?",
					"Bitstream out-of-date", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
				super.onOK();
				return;				
			}
		}
		// Stored only once the out-of-date prompt has been passed.
		includeBitstreamValue = Boolean.toString(includeBitstreamBox.isSelected());
		selectedLocation = null;
		String location;
		// The project-local entry maps to the location string "default"; any other entry is passed
		// through as given and remembered.
		if (locationCombo.getSelectedItem().equals(LOCAL_TO_PROJECT)) {
			location = "default";
		} else {
			selectedLocation = locationCombo.getSelectedItem().toString();
			location = selectedLocation;
		}
		File file = getExportFile();
		if (file != null && file.exists()) {
			// Declining leaves the dialog open without exporting, although the choices above are
			// already stored.
			if (MessageDialogs.showOptionDialog(this,
					"An exported file for this module was found at this location. Do you want to overwrite it?",
					"Module Already Exported", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
					null, null, null)
					!= JOptionPane.YES_OPTION) {
				return;
			}
		}
		// The dialog is closed before the task starts, so the progress dialog is owned by the main
		// frame.
		super.onOK();
		ExportHardwareTask2 task = new ExportHardwareTask2(this, location);
		UnsavedChangesGuard guard = new UnsavedChangesGuard(mainWindowContext.getPlanAheadTab());
		// The guard confirms unsaved changes for the "exporting" action before it runs the
		// progress dialog.
		guard.confirmThenRun("exporting", new ShowTaskRunnable(this, task));
	}
	
	@Override
	protected String getInfoText()
	{
		return "Export hardware platform for software development tools.";
	}

	@Override
	protected HResource getInfoResource()
	{
		return PAResourceEtoH.ExportHardwareDialog_EXPORT_HARDWARE_PLATFORM_FOR_SOFTWARE;
	}

	/**
	 * Add components to the content area of the dialog.
	 */
	@Override
	protected Component createActionContent()
	{
		int row = 0;
		GridPanel gpanel = getGridPanel();
		// A bitstream counts as present when the implementation run has a sysdef file.
		boolean hasBitstream = mainWindowContext.getProject().getImplRun().hasSysDefFile();
		// Example: with the sysdef present and a stored value of "false", the box starts
		// unchecked; with no stored value it starts checked.
		boolean includeBitstream = hasBitstream;
		if (includeBitstream && Strings.isValid(includeBitstreamValue)) {
			// Boolean.valueOf returns the shared Boolean.TRUE instance for "true" in any case, so
			// the identity test works as a true/false check.
			includeBitstream = Boolean.TRUE == Boolean.valueOf(includeBitstreamValue);
		}
		
		includeBitstreamBox = gpanel.createCheckBox(0, row++, "Include bitstream", hasBitstream && includeBitstream,
				PAResourceEtoH.ExportHardwareDialog_INCLUDE_BITSTREAM, true, true);
		// Without a sysdef file the box is both unchecked and disabled, with a tooltip that says
		// why.
		includeBitstreamBox.setEnabled(hasBitstream);
		if (!hasBitstream) {
			String message = "<top>.sysdef file not found. Please ensure that bitstream has been generated and is up to date.";
			includeBitstreamBox.setToolTipText(PAResourceEtoH.ExportHardwareDialog_SYSDEF_FILE_NOT_FOUND.getDescription());
		}

		List<String> list = new ArrayList<String>(Arrays.asList(locationChoices));
		if (Strings.isValid(selectedLocation)) {
			// The last custom directory goes first, e.g. [/tmp/hw, <Local to Project>, Choose
			// Location...].
			list.add(0, selectedLocation);
		}
		
		GridPanel locationPanel = new GridPanel();
		String label = "Export to:";
		locationCombo = locationPanel.createDirectoryChooserComboBox(0, 0, label, PAResourceEtoH.ExportHardwareDialog_EXPORT_TO, list.iterator(), LOCAL_TO_PROJECT, this, true);
		locationPanel.getLastLabel().setDisplayedMnemonic('E');
		gpanel.addComponent(0, row++, locationPanel, true);

		return gpanel;
		
	}
	
	/**
	 * Builds the path of the hardware file the export would write, using an empty location for the
	 * project-local entry. It returns null when the project has no valid directory name, which
	 * skips the overwrite check.
	 */
	private File getExportFile() {
		String projPath = mainWindowContext.getProject().getDirectoryName();
		File exportFile = null;
		if (Strings.isValid(projPath)) {
			Object obj = locationCombo.getSelectedItem();
			String location = LOCAL_TO_PROJECT.equals(obj) ? "" : obj.toString();
			String filename = DesignCommands.getExportHardwareXmlFile(projPath, location);
			exportFile = new File(filename);
		}
		return exportFile;
	}
	
	/**
	 * True unless the bitgen step of the implementation run is both done and not stale; e.g. a
	 * step that is done but stale gives true.
	 */
	private boolean isBitstreamOutOfDate() {
		ExperimentRunStep bitgenRunStep = ExperimentUtils.getBitgenRunStep(mainWindowContext.getProject().getImplRun());
		boolean isBitstreamOutOfDate = !(bitgenRunStep.isDone() && !bitgenRunStep.isStale());
		return isBitstreamOutOfDate;
	}
	
}
