/*
 * Lets the user choose between building a bus interface from scratch and inferring one, and keeps
 * the wizard's later pages in step with that choice. Both radio options share one change listener
 * that calls applyChoice, and setupWizardButtons calls it again each time the buttons are set up.
 * applyChoice first removes every page after this one, then appends the page for the selected
 * path.
 */
package ui.dlg.ipwizard;

import javax.swing.JComponent;
import javax.swing.event.ChangeListener;

import ui.resource.ResourceStrings;
import ui.utils.jide.radio.RadioGroupPanel;
import ui.utils.jide.radio.RadioOption;
import ui.utils.jide.wizard.ResourceWizardPage;

/**
 * The page of the interface wizard specifying
 * how the user wishes to proceed with creating an interface.
 *
 */
class InterfaceCreationPage extends ResourceWizardPage {

	/**
	 * The wizard this page is associated with.
	 */
	final InterfaceWizard wizard;

	/**
	 * The radio options.
	 */
	private RadioOption scratchOption;
	/**
	 * Both options stay null until createWizardContent builds them, which is why applyChoice
	 * checks each for null before reading it.
	 */
	private RadioOption inferOption;

	
	/**
	 * Constructor
	 * 
	 * @param wizard the wizard this page is associated with
	 */
	InterfaceCreationPage(InterfaceWizard wizard) {
		super("Interface Creation Path", "Choose how you would like to begin creating an interface.", ResourceStrings.BusInterfaceWizard_INTERFACE_CREATION_PATH);
		
		this.wizard = wizard;
	}

	/** {@inheritDoc}
	 * @see ui.utils.jide.wizard.ResourceWizardPage#createWizardContent()
	 */
	public JComponent createWizardContent() {
        RadioGroupPanel optionsPanel = new RadioGroupPanel();
        
        String scratchDescription = "Create from scratch. Name, describe, and set port mapping for a new interface manually.";
        this.scratchOption = optionsPanel.addRadioOption("Create from scratch\nName, describe, and set port mapping for a new interface manually.", ResourceStrings.BusInterfaceWizard_CREATE_FROM_SCRATCH_NAME_DESCRIBE, true);

        String inferDescription = "Automatically infer an interface. Choose an interface definition to automatically infer name and mapping based your IP's port names.";
        this.inferOption = optionsPanel.addRadioOption("Automatically infer an interface\nChoose an interface definition to automatically infer name and mapping based your IP's port names.", ResourceStrings.BusInterfaceWizard_AUTOMATICALLY_INFER_INTERFACE_CHOOSE);

        // Each call to applyChoice rebuilds the later pages from scratch, so extra change events
        // still end in the same page list.
        final ChangeListener changeListener = new InterfaceCreationPathListener(this);

        scratchOption.addChangeListener(changeListener);
        inferOption.addChangeListener(changeListener);

        optionsPanel.addFiller();

        return optionsPanel;
	}
	
	
	/**
	 * Apply the current choice.
	 */
	final void applyChoice() {
		// Clearing the later pages first means switching paths never leaves the other path's page
		// behind. If neither option is built or selected, the wizard ends at this page.
		wizard.removePagesAfter(InterfaceCreationPage.this);

		if (scratchOption != null && scratchOption.isSelected()) {
			wizard.addPage(new BusInterfaceConfigPage(wizard, wizard));
		} else if (inferOption != null && inferOption.isSelected()) {
			wizard.addPage(new ChooserDefinitionsPage(wizard, wizard));
		}
	}
	
	
	/** {@inheritDoc}
	 * @see ui.utils.jide.wizard.ResourceWizardPage#setupWizardButtons()
	 */
	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();

		// Applied again here so the next page matches the current selection even if no change
		// event has fired since the page list last changed.
		applyChoice();
	}

}
