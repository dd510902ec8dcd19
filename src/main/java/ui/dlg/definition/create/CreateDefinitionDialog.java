/*
 * Builds and checks a dialog that collects what is needed to create an interface definition: a
 * creation mode, identification values and a target directory. Subclasses supply the title, info
 * text, info resource and type combo. createActionContent builds the widgets and stores them in
 * package-private fields, which validateInput and the getters later read. Those methods therefore
 * need createActionContent to have run first, or they hit null fields. showModeChoice decides
 * whether the options area offers create-new and extend-from, or master and slave.
 */
package ui.dlg.definition.create;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import ui.data.PAEnvUtils;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.coregen.icon.DefinitionSelector;
import ui.dlg.coregen.icon.IdentificationPanel;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.ViewContext2;

abstract class CreateDefinitionDialog extends AbstractInfoDialog {
	HComboBox typeCombo;
	FileChooserField locationChooser;
	final ViewContext2 view;
	IdentificationPanel identificationPanel;
	DefinitionSelector extendSelector;
	ResourceRadioButton createNewButton;
	ResourceRadioButton extendFromButton;
	/**
	 * Boxed Boolean, set from a primitive in the constructor, so it is not null when
	 * isModeChoiceShown unboxes it.
	 */
	Boolean showModeChoice;
	ResourceRadioButton masterButton;
	ResourceRadioButton slaveButton;
	
	protected abstract String getDialogTitle();
	@Override
	protected abstract String getInfoText();
	@Override
	protected abstract HResource getInfoResource();
	protected abstract HComboBox getTypeCombo();
	
	CreateDefinitionDialog(ViewContext2 view) {
		this(view, false);
	}
	
	CreateDefinitionDialog(ViewContext2 view, boolean showModeChoice) {
		// The placeholder title is replaced at once by getDialogTitle. This runs before any
		// subclass field initializers, so a subclass's getDialogTitle must not depend on its own
		// instance fields.
		super(view.getTopLevelFrame(), "Dummy Title");
		this.view = view;
		this.setTitle(this.getDialogTitle());
		this.showModeChoice = showModeChoice;
	}

	@Override
	protected Component createActionContent() {

		JPanel outerPanel = new JPanel();
		outerPanel.setLayout(new MigLayout("fill,gap 5px 1px,ins 0"));
		
		// A single listener instance is shared by both creation-option buttons.
		OptionChangeListener optionChanged = new OptionChangeListener(this); 	

		JPanel optionsPanel = new JPanel();
		optionsPanel.setLayout(new MigLayout("fill,ins 0"));

		createNewButton = new ResourceRadioButton("Create new interface definition", ResourceStrings.DefinitionCreationDialog_CREATE_NEW_INTERFACE_DEFINITION);
		createNewButton.addChangeListener(optionChanged);
		// Create-new starts selected, which matches the extend selector's controls being disabled
		// a few lines below.
		createNewButton.setSelected(true); 
		
		JPanel extendButtonPanel = new JPanel();
		extendButtonPanel.setLayout(new MigLayout("fill,ins 0"));
		
		extendFromButton = new ResourceRadioButton("Extend from", ResourceStrings.DefinitionCreationDialog_EXTEND_FROM);
		extendFromButton.addChangeListener(optionChanged);
		
		extendButtonPanel.add(extendFromButton);
		// The ButtonGroup makes create-new and extend-from mutually exclusive.
		ButtonGroup buttoPanel = new ButtonGroup();
		buttoPanel.add(createNewButton);
		buttoPanel.add(extendFromButton);
		
		extendSelector = new DefinitionSelector(view, null);
		extendSelector.setListener(new ProjectListenerA(this));
		// The browse button and text field start disabled because extend-from is not selected at
		// first.
		extendSelector.getBrowseButton().setEnabled(false);
		extendSelector.getTextField().setEnabled(false);

		extendFromButton.addItemListener(new InterfaceCheckBoxListener(this));
		
		extendButtonPanel.add(extendSelector, "push,growx,wrap");	

		optionsPanel.add(createNewButton, "growx,wrap");	
		optionsPanel.add(extendButtonPanel, "growx");
		// When mode choice is shown, the creation options are not added here. The same
		// optionsPanel is emptied and refilled with master and slave further down, after the
		// identification panel.
		if (!showModeChoice) {
			outerPanel.add(optionsPanel, "growx,wrap");
		}

		
		identificationPanel = new IdentificationPanel();
		
		identificationPanel.setPanelBorder(BorderFactory.createCompoundBorder(new TitledBorder2("Identification"), SwingUtils.createEmptyBorder(0, 0, 0, 0)));
		outerPanel.add(identificationPanel, "grow, wrap");
		
		// Four prefilled identification values, in order: the environment's domain name, "user",
		// an empty value and "1.0". setValues receives them in this order.
		String[] idValues = new String[4];
		PAEnvUtils env = PAEnvUtils.sharedInstance();
		idValues[0] = env.getDomainName();
		idValues[1] = "user";
		idValues[2] = "";
		idValues[3] = "1.0";
		identificationPanel.setValues(idValues);
		
		masterButton = new ResourceRadioButton("Master", ResourceStrings.DefinitionCreationDialog_MASTER);
		// Master is preselected. Both mode buttons are created even when the mode choice is
		// hidden, so masterButton and slaveButton are not null after this method.
		masterButton.setSelected(true); 
		slaveButton = new ResourceRadioButton("Slave", ResourceStrings.DefinitionCreationDialog_SLAVE);
	
		if(showModeChoice == true){
			// removeAll takes createNewButton and extendButtonPanel off the panel, but the fields
			// still refer to them.
			optionsPanel.removeAll();
			ButtonGroup buttoPanel2 = new ButtonGroup();
			buttoPanel2.add(masterButton);
			buttoPanel2.add(slaveButton);
			optionsPanel.setBorder(BorderFactory.createCompoundBorder(new TitledBorder2("Mode"), SwingUtils.createEmptyBorder(0, 0, 0, 0)));
			optionsPanel.add(masterButton,"grow");
			optionsPanel.add(slaveButton,"growx,wrap");	
			outerPanel.add(optionsPanel, "growx,wrap");
		}
		// The default location comes from the DEFAULT_CREATE_IP_LOCATION preference, with
		// "../ip_repo" as the fallback. A relative value such as that fallback is turned into a
		// canonical path before it is shown.
		String location = Preferences.getInstance().getPreference("DEFAULT_CREATE_IP_LOCATION", "../ip_repo");
		if(!HFileUtils.isAbsolutePath(location)) {
			location = HFileUtils.getCanonicalPath(location);
		}
		String preTextLabel = "Choose the directory where new interface definition files will be saved.";
		JPanel chooseLocationPanel = new JPanel();
		chooseLocationPanel.setLayout(new MigLayout("fill,ins 0"));

		HLabel location_label = new HLabel("  Location:", ResourceStrings.DefinitionCreationDialog_LOCATION);
		locationChooser = new FileChooserField(this, "Location", location, false, ResourceStrings.DefinitionCreationDialog_CHOOSE_DIRECTORY_WHERE_NEW_INTERFACE, true);
		// Sets the preferred width to 360 pixels while keeping the text component's own preferred
		// height.
		locationChooser.getTextComponent().setPreferredSize(new Dimension(360, (int)locationChooser.getTextComponent().getPreferredSize().getHeight()));
		
		chooseLocationPanel.add(location_label);
		chooseLocationPanel.add(locationChooser, "push,growx");	
		outerPanel.add(chooseLocationPanel, "growx, wrap");

		return outerPanel;

	}
	
	   
    public boolean isModeChoiceShown(){
    	return this.showModeChoice;
    }
    


	/**
	 * Checks run in order and stop at the first failure, each one showing its own error dialog
	 * before returning false. The order is: missing name, invalid identification fields, unusable
	 * location, then an existing file. True is returned only when every check passes.
	 */
	boolean validateInput() {
		//Validate inputs
		if (!identificationPanel.hasName()) {
			MessageDialogs.showMessage(this, "Name is required. Please enter a valid 'name'.",
					"Invalid Entry", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		else if (!identificationPanel.validateFields()) {
			MessageDialogs.showMessage(this, "Invalid value entered for " + identificationPanel.getErrorMessage() ,
					"Invalid Entry", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		String newLocation = locationChooser.getCheckedPathWithFlags(true, true);
		// getCheckedPathWithFlags returns null when the path is rejected, and this method adds no message
		// of its own in that case.
		if (newLocation == null)
			return false;
		// Example: the name "bus1" with location "/work/ip" gives "/work/ip/bus1.xml". If that
		// file already exists, validation fails instead of allowing an overwrite.
		File  newFile = new File(newLocation, String.format("%s.xml", this.getDefinitionName()));
		if(newFile.exists()){
			MessageDialogs.showMessage(this,
					"A definition file with the same name already exists at this location. \n" +
					"Please choose a different location or name." ,
					"Existing Definition File", JOptionPane.ERROR_MESSAGE);
			return false;
			
		}
		return true;
	}
	
	
	/**
	 * These getters read directly from identificationPanel, so they return the fields' current
	 * contents, not values captured during validation.
	 */
	String getVendor() { 
		return identificationPanel.getVendor();
	}
	String getLibrary() {
		return identificationPanel.getLibrary();
	}
	String getDefinitionName() {
		return identificationPanel.getNameText();
	}
	String getVersion() {
		return identificationPanel.getVersion();
	}

	
}
