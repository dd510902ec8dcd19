package ui.dlg.newproject;

import java.awt.Insets;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.layout.VerticalFlowLayout;
import ui.utils.swing.radio.ResourceRadioButton;

/**
 * Wizard page for choosing XST, Synplify or no import. It also takes the file for the chosen tool
 * and whether to copy the sources into the project.
 */
class ImportXstSynplifyPage extends ResourceWizardPage {

	private static final String IMPORT_TITLE = "Import Settings and Sources from XST or Synplify Project";
	private static final String DESCRIPTION = "Specify an XST (Xilinx Synthesis Technology) or Synplify project file.";

	/** Radio Button to specify whether or not to import XST */
	ResourceRadioButton xstRadio;
	/** Radio Button to specify whether or not to import Synplify */
	ResourceRadioButton synplifyRadio;
	ResourceRadioButton noImportRadio;
	/**
	 * Check box to specify whether or not the sources should be copied into the new project
	 */
	ResourceCheckBox copySourcesBox;
	/** File chooser field to select XST file to import */
	FileChooserField xstFileChooser;
	/** File chooser field to select Synplify file to import */
	FileChooserField synplifyFileChooser;
	private String sourceFile;
	
	final ModalDialog wizard;

	public ImportXstSynplifyPage(ModalDialog modalDialog) {
		super(IMPORT_TITLE, DESCRIPTION,
				PaResourceKeys.NewProjectWizard_SPECIFY_XST);
		this.wizard = modalDialog;
	}

	/**
	 * Builds every component. All radio, chooser and check box fields stay null until this runs,
	 * which is why the isXxx methods test for null.
	 */
	public JComponent createWizardContent() {
		JPanel pane = new JPanel(new VerticalFlowLayout(0));

		GridPanel importPanel = SwingUtils.createTitledGridPanel("Import",
				new Insets(0, 0, 8, 0));
		ButtonGroup bg = new ButtonGroup();

		// Import XST project file
		HResourceUtils.ms_tipUseCaption = "Import settings and sources from XST (Xilinx Synthesis Technology) project file";
		// XST starts selected, so only its file chooser is enabled at first.
		xstRadio = new ResourceRadioButton("Import XST: ", true,
				PaResourceKeys.NewProjectWizard_IMPORT_XST);
		xstRadio.setMnemonic('X');

		// Import Synplify project file
		HResourceUtils.ms_tipUseCaption = "Import settings from Synplify project file";
		synplifyRadio = new ResourceRadioButton("Import Synplify: ",
				PaResourceKeys.NewProjectWizard_IMPORT_SYNPLIFY);
		synplifyRadio.setMnemonic('S');

		// Don't import
		HResourceUtils.ms_tipUseCaption = "Do not import settings and sources from XST or Synplify project files at this time.";
		noImportRadio = new ResourceRadioButton(
				"Do not import settings at this time",
				PaResourceKeys.NewProjectWizard_DO_NOT_IMPORT_SETTINGS_AT_THIS_TIME);
		noImportRadio.setMnemonic('D');

		// The group keeps the three radios exclusive. Since one starts selected, exactly one stays
		// selected.
		bg.add(xstRadio);
		bg.add(synplifyRadio);
		bg.add(noImportRadio);

		// Create File chooser components
		String[] xstExts = HFileView.getXstExtensions();
		xstFileChooser = new FileChooserField(this, "Specify XST file",
				"XST Files", false,
				PaResourceKeys.NewProjectWizard_SPECIFY_XST_FILE, xstExts);
		String[] syExts = HFileView.getSynplifyExtensions();
		synplifyFileChooser = new FileChooserField(this,
				"Specify Synplify file", "Synplify Files", false,
				PaResourceKeys.NewProjectWizard_SPECIFY_SYNPLIFY_FILE, syExts);

		// Add listeners
		ImportSourceToggleListener importXstSourceToggleListener = new ImportSourceToggleListener(
				this);
		// One listener serves all three radios and resets the enabled state of every chooser on
		// each change.
		xstRadio.addActionListener(importXstSourceToggleListener);
		synplifyRadio.addActionListener(importXstSourceToggleListener);
		noImportRadio.addActionListener(importXstSourceToggleListener);

		// Set state
		xstFileChooser.setEnabled(xstRadio.isSelected());
		synplifyFileChooser.setEnabled(synplifyRadio.isSelected());

		// Each radio and its chooser share a row: XST on row 0, Synplify on row 1, no import on
		// row 2.
		int nRow = 0;
		importPanel.addComponent(0, nRow, xstRadio, false);
		importPanel.addComponent(1, nRow++, xstFileChooser, true);
		importPanel.addComponent(0, nRow, synplifyRadio, false);
		importPanel.addComponent(1, nRow++, synplifyFileChooser, true);
		importPanel.addComponent(0, nRow, noImportRadio, true);

		pane.add(importPanel);

		// The check box starts from the saved preference, with a default of false.
		// ImportProjectPage uses the same key.
		boolean copySources = wizard.m_prefs.getPreference(
				"COPY_IMPORTED_SOURCES_INTO_PROJECT", false);

		// Check box for copying the sources into the project
		HResourceUtils.ms_tipUseCaption = "Copy the source files into your new project directory";
		copySourcesBox = new ResourceCheckBox("Copy sources into project",
				copySources, PaResourceKeys.NewProjectWizard_COPY_SOURCES_INTO_PROJECT);
		// Enabled at first because XST is preselected. The box is created after the listeners are
		// attached, so the toggle listener checks it for null.
		copySourcesBox.setEnabled(true);
		copySourcesBox.setMnemonic('C');

		copySourcesBox.addActionListener(new CopySourcesListener(this));

		pane.add(copySourcesBox);

		return pane;
	}

	/**
	 * @return true if the Xst project to import is selected.
	 */
	public boolean isXstSelected() {
		return (xstRadio != null && xstRadio.isSelected());
	}

	/**
	 * @return true if copy sources config is selected.
	 */
	public boolean isXstCopySelected() {
		// Copy counts only when XST is chosen. With Synplify selected this is false even if the
		// box is checked.
		return (xstRadio != null && xstRadio.isSelected() && copySourcesBox
				.isSelected());
	}

	/**
	 * @return true if the Synplify project to import is selected.
	 */
	public boolean isSynplifySelected() {
		return (synplifyRadio != null && synplifyRadio.isSelected());
	}

	/**
	 * @return true if the none selected-- that is, we shouldn't import from XST or Synplify
	 */
	public boolean isNone() {
		return (noImportRadio != null && noImportRadio.isSelected());
	}

	public void setupWizardButtons() {
		super.setupWizardButtons();
		addNextAction();
	}

	private void addNextAction() {
		wizard.setNextAction(new ImportXstNextAction(this, "Next >"));
	}

	/**
	 * No import is always valid. Otherwise the chosen tool's file must pass Strings.isValid and
	 * must exist. Any failure shows an error dialog and returns false.
	 */
	final boolean isInputValid() {
		if (isNone()) {
			return true;
		}

		// Anything other than XST here is treated as Synplify, because the no-import case has
		// already returned.
		String sourceFileType = isXstSelected() ? "XST" : "Synplify";
		String file = isXstSelected() ? getXstFile() : getSynplifyFile();

		if (!Strings.isValid(file)) {
			MessageDialogs.showTypedMessage(
					this,
					"Please specify a " + sourceFileType + " file name.",
					"Invalid File Name", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		File f = new File(file);
		if (!f.exists()) {
			MessageDialogs.showTypedMessage(
					this,
					sourceFileType + " file '" + file
							+ "' does not exist. Please specify a valid file.",
					"New Project", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		return true;
	}

	/**
	 * Requires createWizardContent to have run, because the chooser is null before that.
	 */
	public String getXstFile() {
		return xstFileChooser.getPathText(false);
	}

	public String getSynplifyFile() {
		return synplifyFileChooser.getPathText(false);
	}

	/**
	 * The project file of the selected tool, or null when no import is selected.
	 */
	public String getProjectFilePath() {
		if (isXstSelected()) {
			return getXstFile();
		} else if (isSynplifySelected()) {
			return getSynplifyFile();
		}
		return null;
	}

	public String getSourceFile() {
		return sourceFile;
	}

	/**
	 * The language of the page's source file, "VHDL" or "Verilog" by its extension, or null when
	 * there is no source file or it is in neither language.
	 */
	public String getSourceLanguage() {
		if (!Strings.isValid(sourceFile)) {
			return null;
		}
		File f = new File(sourceFile);
		if (HFileView.isVhdlFile(f)) {
			return "VHDL";
		} else if (HFileView.isVerilogFile(f)) {
			return "Verilog";
		}
		return null;
	}

	/**
	 * The top module of the wizard's existing project's active design, or null when there is no
	 * project or design yet; no page of the wizard gathers a top module name.
	 */
	public String getTopModuleName() {
		if (wizard.m_project == null || wizard.m_project.getActiveDesign() == null
				|| wizard.m_project.getActiveDesign().getTopDesign() == null) {
			return null;
		}
		return wizard.m_project.getActiveDesign().getTopDesign().getTopModuleName();
	}
}
