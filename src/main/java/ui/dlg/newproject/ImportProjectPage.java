/*
 * Wizard page that picks one project file to import, from one of three kinds, and decides whether
 * sources are copied into the new project. createWizardContent builds the radios, file choosers
 * and check box, and it must run before any accessor that reads them. ImportProjectToggleListener
 * keeps each chooser enabled only while its radio is selected. isInputValid and getProjectFilePath
 * read the chooser that belongs to the selected radio, and getPart asks projecti for the part
 * named in that file.
 */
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
import ui.project.projecti;
import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.layout.VerticalFlowLayout;
import ui.utils.swing.radio.ResourceRadioButton;

class ImportProjectPage extends ResourceWizardPage {

	private static final String IMPORT_PROJECT_TITLE = "Import Project";
	private static final String DESCRIPTION = "Import sources and settings from a Synplify, XST, or ISE project file.";

	/** Radio Button to specify whether or not to import Synplify */
	ResourceRadioButton synplifyRadio;
	ResourceRadioButton xstRadio;
	ResourceRadioButton iseRadio;
	/**
	 * Check box to specify whether or not the sources should be copied into the new project
	 */
	ResourceCheckBox copySourcesBox;
	/** File chooser field to select Synplify file to import */
	FileChooserField synplifyFileChooser;
	FileChooserField xstFileChooser;
	FileChooserField iseFileChooser;
	
	/**
	 * Shared with the listeners and the Next action, which reach the wizard's preferences and
	 * summaryPage through it.
	 */
	final ModalDialog wizard;

	public ImportProjectPage(ModalDialog newProjectWizard) {
		super(IMPORT_PROJECT_TITLE, DESCRIPTION,
				PaResourceKeys.NewProjectWizard_IMPORT_SOURCES_AND_SETTINGS_FROM_SYNPLIFY);
		this.wizard = newProjectWizard;
	}

	public JComponent createWizardContent() {
		JPanel pane = new JPanel(new VerticalFlowLayout(0));

		GridPanel projectFilePanel = SwingUtils.createTitledGridPanel("Project File",
				new Insets(0, 0, 8, 0));
		ButtonGroup bg = new ButtonGroup();

		// Import ISE project file
		String importToolTip = "Import sources and settings from an ISE project file";
		// The true argument makes this radio the initial selection, so the ISE chooser starts
		// enabled.
		iseRadio = new ResourceRadioButton("ISE: " ,
				true, PaResourceKeys.NewProjectWizard_IMPORT_SOURCES_AND_SETTINGS_FROM_AN);
		iseRadio.setMnemonic('I');
		
		// Import Synplify project file
		HResourceUtils.ms_tipUseCaption = "Import sources and settings from a Synplify project file";
		synplifyRadio = new ResourceRadioButton("Synplify: " ,
				PaResourceKeys.NewProjectWizard_IMPORT_SYNPLIFY);
		synplifyRadio.setMnemonic('S');
		
		// Import XST project file
		importToolTip = "Import sources and settings from an XST (Xilinx Synthesis Technology) project file";
		xstRadio = new ResourceRadioButton("XST: " , 
				PaResourceKeys.NewProjectWizard_IMPORT_SOURCES_AND_SETTINGS_FROM_XST_XILINX);
		xstRadio.setMnemonic('X');

		// The ButtonGroup lets only one of the three radios be selected at a time.
		bg.add(iseRadio);
		bg.add(synplifyRadio);
		bg.add(xstRadio);

		// Create File chooser components
		String[] iseExt = HFileView.getXiseExtensions();
		iseFileChooser = new FileChooserField(this, "Specify ISE file", "ISE Files", 
				false, PaResourceKeys.NewProjectWizard_SPECIFY_ISE_FILE, iseExt);
		String[] syExts = HFileView.getSynplifyExtensions();
		synplifyFileChooser = new FileChooserField(this, "Specify Synplify file", "Synplify Files", 
				false, PaResourceKeys.NewProjectWizard_SPECIFY_SYNPLIFY_FILE, syExts);
		String[] xstExt = HFileView.getXstExtensions();
		xstFileChooser = new FileChooserField(this, "Specify XST file", "XST Files", 
				false, PaResourceKeys.NewProjectWizard_SPECIFY_XST_FILE, xstExt);

		// Add listeners
		ImportProjectToggleListener importSourceToggleListener = new ImportProjectToggleListener(this);
		iseRadio.addActionListener(importSourceToggleListener);
		synplifyRadio.addActionListener(importSourceToggleListener);
		xstRadio.addActionListener(importSourceToggleListener);

		// Set state
		iseFileChooser.setEnabled(iseRadio.isSelected());
		synplifyFileChooser.setEnabled(synplifyRadio.isSelected());
		xstFileChooser.setEnabled(xstRadio.isSelected());

		// nRow advances after each chooser, placing the three radio/chooser pairs on rows 0, 1 and
		// 2, with radios in column 0 and choosers in column 1.
		int nRow = 0;
		projectFilePanel.addComponent(0, nRow, iseRadio, false);
		projectFilePanel.addComponent(1, nRow++, iseFileChooser, true);
		projectFilePanel.addComponent(0, nRow, synplifyRadio, false);
		projectFilePanel.addComponent(1, nRow++, synplifyFileChooser, true);
		projectFilePanel.addComponent(0, nRow, xstRadio, false);
		projectFilePanel.addComponent(1, nRow, xstFileChooser, true);

		pane.add(projectFilePanel);

		// The box starts from the stored preference, or false when none is stored.
		boolean copySources = wizard.m_prefs.getPreference(
				"COPY_IMPORTED_SOURCES_INTO_PROJECT", false);

		// Check box for copying the sources into the project
		HResourceUtils.ms_tipUseCaption = "Copy the source files into your new project directory";
		copySourcesBox = new ResourceCheckBox("Copy sources into project",
				copySources, PaResourceKeys.NewProjectWizard_COPY_SOURCES_INTO_PROJECT);
		copySourcesBox.setEnabled(true);
		copySourcesBox.setMnemonic('C');

		copySourcesBox.addActionListener(new ImportCopySourcesListener(this));

		pane.add(copySourcesBox);

		return pane;
	}

	public void setupWizardButtons() {
		super.setupWizardButtons();
		addNextAction();
	}

	private void addNextAction() {
		wizard.setNextAction(new ImportProjectNextAction(this, "Next >"));
	}

	/**
	 * Shows an error and returns false when the path is empty or names no existing file. For
	 * example, an empty field leaves projectFile null, and a typed path to a deleted file fails
	 * exists(); both take the same branch.
	 */
	final boolean isInputValid() {
		File projectFile = null;
    String projectFilePath = getProjectFilePath();
		if (Strings.isValid(projectFilePath)){
       projectFile = new File(projectFilePath);
    }
    if (projectFile == null || !projectFile.exists()){
      MessageDialogs.showTypedMessage(this,
          "The project file is missing or invalid. Please specify a valid project file to import.",
          "The Project File", JOptionPane.ERROR_MESSAGE);
      return false;
    }
		return true;
	}

	/**
	 * Checks Synplify, then XST; any other state returns the ISE chooser's path, which matches the
	 * ISE default selection.
	 */
	public String getProjectFilePath(){
		if(synplifyRadio.isSelected()){
			return synplifyFileChooser.getPathText(false);
		}else if(xstRadio.isSelected()){
			return xstFileChooser.getPathText(false);
		}else{
			return iseFileChooser.getPathText(false);
		}	
	}

	public boolean isSynplifySelected() {
		return (synplifyRadio.isSelected());
	}

	public boolean isXstSelected() {
		return (xstRadio.isSelected());
	}

	public boolean isIseSelected() {
		return (iseRadio.isSelected());
	}

	public boolean isCopySelected() {
		return (copySourcesBox.isSelected());
	}

	/**
	 * Whether the chosen project file names a part; false before the page content is built.
	 */
	public boolean hasPart() {
		// Without the null check, getProjectFilePath would dereference radios that are only
		// created in createWizardContent.
		return synplifyRadio != null && Strings.isValid(getPart());
	}

	/**
	 * The part the chosen project file names, as the engine finds it in the file; "" when no file
	 * is chosen.
	 */
	public String getPart() {
		// Every call, including each hasPart call, runs projecti.ProjUtils_searchForPart again;
		// nothing is cached on the page.
		String path = getProjectFilePath();
		return Strings.isValid(path) ? projecti.ProjUtils_searchForPart(path) : "";
	}
}
