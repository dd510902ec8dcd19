package ui.dlg.ipwizard;

import java.awt.BorderLayout;

import javax.swing.JComponent;

import ui.PlanAhead;
import ui.data.Selectable;
import ui.data.coregen.BusInterface;
import ui.dlg.definition.base.BusInterfaceMode;
import ui.resource.ResourceStrings;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.wizard.TimingWizardDialog;

/**
 * The page which allows the user to choose the interface
 * to associate the new IP object with.
 *
 */
class ChooseInterfacePage extends BaseWizardPage {

	/**
	 * The wizard this page is associated with.
	 */
	final AddressMemoryWizard wizard;

	/**
	 * The interface facets table.
	 */	
	InterfaceFacetTable interfaceTable;
	
	/**
	 * The selected interface.
	 */
	Selectable selectedInterface;
	
	/**
	 * Title and description that are passed to the base wizard page.
	 */
	private static final String TITLE = "Choose IP Interface";
	private static final String DESCRIPTION = "Select an IP Interface to associate the new IP Object with.";
	
	/**
	 * Constructor
	 * 
	 * @param wizard the wizard this page is associated with
	 * @param pane the wizard dialog pane
	 */
	ChooseInterfacePage(AddressMemoryWizard wizard, TimingWizardDialog pane) {
		super(TITLE, DESCRIPTION, pane);
		
		this.wizard = wizard;
	}

    /** 
     * {@inheritDoc}
     * 
     */
    public JComponent createWizardContent() {
    	if (wizard == null) return null; // unbound while the base constructor runs: built on first show
    	// This content panel refreshes the table when the component changes, so the table is
    	// reached through this page's field.
    	InterfaceChooserContent content = new InterfaceChooserContent(this, new BorderLayout());
    	
    	// The table starts with the wizard's current IP; InterfaceChooserContent swaps it in
    	// later.
    	interfaceTable = new InterfaceFacetTable(PlanAhead.sharedInstance().getMainWindow(wizard.m_project).getActiveProjectTab(), wizard.ip);
		OverlayPanel overlay = new OverlayPanel(interfaceTable);
		overlay.setOverlayText("There are no bus interfaces to associate a Memory Map or Address Space", ResourceStrings.AddressingMemoryWizard_THERE_NO_BUS_INTERFACES_TO_ASSOCIATE);
		// The overlay is shown or hidden on every model change, so an empty table shows the
		// message.
		interfaceTable.getTreeTable().getModel().addTableModelListener(new EmptyTableOverlayListener(this, overlay));
		
		content.add(overlay, BorderLayout.CENTER);
		
		return content;
    }
	

	/**
	 * 
	 * @see BaseWizardPage#setupWizardButtons()
	 */
	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();

		// Replaces the default Next action so that advancing first records and checks the
		// selection.
		this.wizard.setNextAction(new NextInterfaceAction(this, "Next >"));
		
		// The page that follows is the object name page.
		this.wizard.setNextPage(wizard.namePage);
	}


	/**
	 * Cleans up the interface table.
	 */
	public void cleanup() {
		// The table exists only after createWizardContent has run.
		if (interfaceTable != null) {
			interfaceTable.cleanup();
		}
	}
	
	
	/**
	 * Gets the selected interface.
	 *
	 * @return the selected interface
	 */
	public Selectable getSelectedInterface() {
		return selectedInterface;
	}


	/**
	 * Gets the interface role (master, slave, etc.)
	 * 
	 * @return the interface role
	 */
	public BusInterfaceMode getInterfaceRole() {
		// Returns null until Next has stored a selection. The cast assumes that every selected row
		// is a BusInterface.
		return (selectedInterface != null ? BusInterfaceMode.fromCode(((BusInterface) selectedInterface).getInterfaceMode()) : null);
	}

}
