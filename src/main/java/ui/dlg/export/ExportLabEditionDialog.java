/*
 * Collects an hwx output path, a finished implementation run and a set of hardware files, then
 * runs the export as a task. One checkbox and one chooser are made per LabEditionFile constant and
 * kept in parallel arrays in the enum's declaration order. Checkbox clicks re-enable the matching
 * chooser through selectionChanged, and run changes refill every chooser through
 * updateFileSelections and the constants' resolvers. onOK validates the output path, then the
 * enabled files, closes through the base handler, stores checkbox states in preferences and starts
 * an ExportHardwareTask in a TaskDialog.
 */
package ui.dlg.export;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.util.Collection;
import java.util.Locale;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.data.experiment.ExperimentRun;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.ViewContext2;

/**
  * Dialog to export the design to an hwx file for Vivado lab tools
  */

@SuppressWarnings("serial")
public class ExportLabEditionDialog extends AbstractInfoDialog {
	
	  static String dialogTitle = "Export Hardware Edition";
	  
	  Project m_project;

	  private HComboBox runComboBox;

	  private FileChooserField hwxFileChooser;
	  FileChooserField[] fileChoosers;
	  ResourceCheckBox[] fileCheckBoxes;
	  
	  private TabbedPane tabbedPane;
	  
	  ViewContext2 viewContext;

	  public ExportLabEditionDialog(ViewContext2 vc) {
		super(vc.getMainWindow(), dialogTitle);
		viewContext = vc;
		m_project = vc.getProject();
		createPanels();
		// fileChoosers is already filled here because createPanels built the file panel; height
		// grows 25 per file row, so 8 files give 180 + 200 = 380 before scaling.
		getContentPane().setPreferredSize(SwingUtils.scaleSize(600, 180+fileChoosers.length*25));
	}
	
	@Override
	protected String getInfoText() {
		return "Export hardware container file (hwx) with programming/debugging files for Vivado Lab Edition.";
	}

	@Override
	protected HResource getInfoResource() {
		return PAResourceEtoH.ExportLabEditionDialog_EXPORT_HARDWARE_CONTAINER_FILE;
	}

	private JPanel createFileSelectionPanel() {
		int i;
		int row=0;
		// Arrays are sized to the enum so index i matches the i-th constant; selectionChanged,
		// updateFileSelections and saveFileSelections rely on that.
		fileCheckBoxes = new ResourceCheckBox[LabEditionFile.values().length];
		fileChoosers = new FileChooserField[LabEditionFile.values().length];

		// Create panel of files to include
		GridPanel filePanel = new GridPanel();
		filePanel.setBorder(new TitledBorder2("Include files"));
		// Add checkboxes and associated file chooser fields
		i = 0;
		for(LabEditionFile t : LabEditionFile.values()) {
			// The key is the prefix plus the constant's suffix, for example
			// EXPORT_LAB_EDITION_FILE_BIT, with m_isDefault passed as the fallback.
			String iniFilePrefName = "EXPORT_LAB_EDITION_FILE_"+t.m_iniPrefName;
			boolean dv = Preferences.getInstance().getPreference(iniFilePrefName, t.m_isDefault);
			fileCheckBoxes[i] = filePanel.createCheckBox(0, row,t.m_name + " (." + t.m_ext + ")",dv, (HResource)null, true, false);
			HResourceUtils.ms_tipUseCaption = "Select file name";
			String[] exts = {t.m_ext};
			fileChoosers[i] = new FileChooserField(this, "Specify file", t.m_name + "s", false,  PAResourceEtoH.ExportLabEditionDialog_SPECIFY_FILE, exts);
			// The row++ inside this call gives each file its own row, advancing in step with i.
			filePanel.addComponent(1, row++, fileChoosers[i], true);
			fileChoosers[i].getTextComponent().setPreferredSize(new Dimension(200, 20));
			fileCheckBoxes[i].addActionListener(new LabEditionSelectionListener(this));
			i++;
		}

		return filePanel;
	}

  @Override
  protected Component createActionContent() {
		int row = 0;
		
		// Create Export hardware panel 
		GridPanel content = new GridPanel();

		HResourceUtils.ms_tipUseCaption = "Select file name";
		String[] exts = {"hwx"};
		hwxFileChooser = new FileChooserField(this, "Hardware Container File:", "Hardware Container Files", true,  PAResourceEtoH.ExportLabEditionDialog_HARDWARE_CONTAINER_FILE, exts);
		content.createLabel(0, row, "Location: ",  PAResourceEtoH.ExportLabEditionDialog_LOCATION, hwxFileChooser, null);
		content.addComponent(1, row++, hwxFileChooser, true);
		// Default output is hardwarelab.hwx in the project directory, joined with a forward slash.
		String dv = m_project.getDirectoryName() + HFileUtils.LINUX_FILE_SEPARATOR_STR + "hardwarelab.hwx";
		hwxFileChooser.setPath(dv);

		runComboBox = new RunComboBox(this, "Implementation Run", PAResourceEtoH.ExportLabEditionDialog_IMPLEMENTATION_RUN);
		for (ExperimentRun run : (Collection<ExperimentRun>) m_project.getExperimentMgr().getRuns()) {
			if (run.isDone()) {
				runComboBox.addItem(run);
			}
		}
		// The selector appears only with two or more finished runs; its listener is attached after
		// setSelectedItem so preselecting the implementation run triggers no update, which is done
		// explicitly below.
		if (runComboBox.getItemCount() > 1) {
			content.createLabel(0, row, "Select Run:",  PAResourceEtoH.ExportLabEditionDialog_SELECT_RUN);
			content.addComponent(1, row++, runComboBox, false);
			runComboBox.setSelectedItem(m_project.getImplRun());
			runComboBox.addActionListener(new RunSelectionListener(this));
		}

		// The file panel must exist before selectionChanged and updateFileSelections, which index
		// its arrays.
		content.addComponent(0, row, createFileSelectionPanel(), true);
		selectionChanged();
		updateFileSelections();
		
		return content;
  }	

	/**
	 * Enables chooser i exactly when checkbox i is checked.
	 */
	final void selectionChanged() {
		for (int i = 0; i < LabEditionFile.values().length; i++) {
			fileChoosers[i].setEnabled(fileCheckBoxes[i].isSelected());
		}
	}

	final void updateFileSelections() {
		ExperimentRun run = (ExperimentRun)runComboBox.getSelectedItem();
		if (run == null) {
			return;
		}
		// A missing bit file only warns; the loop still runs and the bit file resolver then clears
		// that chooser.
		if (!run.getExpInfo().hasBitFileName()) {
			String message = run.getName()+": Bitstream file not available. Please generate bitstream and try again.";
			MessageDialogs.showMessage(this, message, "Missing Bitstream file", JOptionPane.WARNING_MESSAGE);
		}
		
		int j = 0;
		for(LabEditionFile t : LabEditionFile.values()) {
			// Each constant's resolver fills the chooser at the same index.
			t.m_updateFile.resolvePath(run, fileChoosers[j]);
			j++;
		}
	}

	private String validateAndGetOutputPath() {
		String outFile = hwxFileChooser.getPathText(false);
		if (outFile == null)
			return null;
		
		// The extension check ignores case: "out" becomes "out.hwx", while "out.HWX" is kept.
		if (!outFile.toLowerCase(Locale.ENGLISH).endsWith(".hwx")) {
			outFile += ".hwx";
		}
		
		// A false result here cancels the OK by returning null.
		if (!HFileUtils.validateOKToCreateFile(this, "Export Lab Edition", new File(outFile).getAbsolutePath())) {
			return null;
		}
		return outFile;
	}

	private boolean validateFiles() {
		int numFilesSelected = 0;
		// Only choosers with an enabled text field are checked; a non-empty name must exist on
		// disk and is counted, while an empty name fails only for the first chooser, the bit file.
		for(FileChooserField fc : fileChoosers) {
			if(fc.getTextComponent().isEnabled()) {
				String fname = fc.getTextComponent().getText().trim();
				if (fname.length()>0) {
					if (!new File(fname).exists()) {
						String message = "file does not exist";
						MessageDialogs.showMessage(this, "'"+fname+"' " + message +".", "Invalid File", JOptionPane.WARNING_MESSAGE);
						if (tabbedPane != null)
							tabbedPane.setSelectedIndex(1);
						fc.getTextComponent().selectAll();
						fc.getTextComponent().requestFocus();
						return false;
					}
					numFilesSelected++;
				} else if (fileChoosers[0] == fc) {
					String message = "Bit file is missing. Please generate bitstream and try again.";
					MessageDialogs.showMessage(this, message, "Missing File", JOptionPane.WARNING_MESSAGE);
					if (tabbedPane != null)
						tabbedPane.setSelectedIndex(1);
					return false;
				}
			}
		}
		// A count of 0 happens only when the bit file chooser is disabled and every other enabled
		// field is empty.
		if (numFilesSelected == 0) {
			String message = "There are no valid hardware files to generate hwx file.";
			MessageDialogs.showMessage(this, message, "Missing Files", JOptionPane.WARNING_MESSAGE);
			if (tabbedPane != null)
				tabbedPane.setSelectedIndex(1);
			return false;
		}
		return true;
	}

	private void saveFileSelections() {
		int i = 0;
		for(LabEditionFile t : LabEditionFile.values()) {
			String iniFilePrefName = "EXPORT_LAB_EDITION_FILE_"+t.m_iniPrefName;
			// Writes back to the same keys read in createFileSelectionPanel, so the next dialog
			// starts with these checkbox states.
			Preferences.getInstance().setPreference(iniFilePrefName, fileCheckBoxes[i].isSelected());
			i++;
		}
	}
	
	@Override
	public void onOK() {
		// The output path is checked before the files, so a bad path is reported first and no file
		// warnings appear.
		String fileName = validateAndGetOutputPath();
		if (fileName == null) {
			return;
		}
		if (!validateFiles()) {
			return;
		}

		super.onOK();
		
		saveFileSelections();

		// The task gets this dialog and the output path, with .hwx appended if it was missing.
		ExportHardwareTask task = new ExportHardwareTask(this, fileName);
		new TaskDialog(viewContext.getMainWindow(), task).show();
	}		
}
