package ui.dlg.ipwizard;

import java.awt.BorderLayout;

import javax.swing.JComponent;

import ui.dlg.common.GridPanel;
import ui.dlg.definition.base.BusInterfaceMode;
import ui.resource.ResourceStrings;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.OverlayTextField2;

/**
 * The page which allows the user to name the new IP object.
 *
 */
class ObjectNamePage extends BaseWizardPage {

	/**
	 * The wizard this page is associated with.
	 */
	final AddressMemoryWizard wizard;

	/**
	 * The name field of the new object.
	 */	
	OverlayTextField2 nameField;
	
	/**
	 * The label for the object name.
	 */
	HLabel nameLabel;
	
	/**
	 * If the name has been manually edited.
	 */
	boolean nameEdited;
	
	private static final String TITLE = "Choose IP Object Name";
	private static final String DESCRIPTION = "Enter the name of the new IP Object to add.";

	
	/**
	 * Constructor
	 * 
	 * @param wizard the wizard this page is associated with
	 * @param pane the wizard dialog pane
	 */
	ObjectNamePage(AddressMemoryWizard wizard, TimingWizardDialog pane) {
		super(TITLE, DESCRIPTION, pane);
		
		this.wizard = wizard;
	}

    /** 
     * {@inheritDoc}
     * 
     */
    public JComponent createWizardContent() {
    	if (wizard == null) return null; // unbound while the base constructor runs: built on first show
    	ObjectNameContent content = new ObjectNameContent(this, new BorderLayout());
    	
		// The validator is attached right after creation, so every edit is checked.
		nameField = new ObjectNameField(this, ResourceStrings.AddressingMemoryWizard_ENTER_VALID_OBJECT_NAME);
		nameField.setValidator(new ObjectNameValidator(this));
    	
    	GridPanel panel = new GridPanel();

    	// The label stays empty for any role other than MASTER or SLAVE.
    	String nameLabelText = "";
    	BusInterfaceMode busInterfaceMode = wizard.interfacePage.getInterfaceRole();
    	if (busInterfaceMode == BusInterfaceMode.MASTER) {
    		nameLabelText = "Address Space Name:";
    	}
    	if (busInterfaceMode == BusInterfaceMode.SLAVE) {
    		nameLabelText = "Memory Map Name:";
    	}
    	
    	// The resource falls back to the memory map entry for every role other than MASTER,
    	// including a null role.
    	nameLabel = panel.createLabel(0, 0, nameLabelText, busInterfaceMode == BusInterfaceMode.MASTER ? ResourceStrings.AddressingMemoryWizard_ADDRESS_SPACE_NAME : ResourceStrings.AddressingMemoryWizard_MEMORY_MAP_NAME, false);
    	panel.addComponent(1, 0, nameField, true);
    	
		content.add(panel, BorderLayout.CENTER);
		
		return content;
    }
	

	/**
	 * 
	 * @see BaseWizardPage#setupWizardButtons()
	 */
	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();

		this.wizard.setNextAction(new ObjectNameNextAction(this, "Next >"));
		
		// After the name, the wizard moves on to the summary.
		this.wizard.setNextPage(wizard.optionsPage);
	}


	/**
	 * Gets the name entered by the user.
	 *
	 * @return the name
	 */
	public String getObjectName() {
		// Returns an empty string until the content has been created.
		return nameField != null ? nameField.getText() : "";
	}

}
