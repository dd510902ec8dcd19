package ui.dlg.ipwizard;

import java.awt.LayoutManager;

import ui.data.coregen.IPComponentDefinition;
import ui.dlg.definition.base.PanelBase;

/**
 * The main content for choosing an interface.
 *
 */
class InterfaceChooserContent extends PanelBase {

	/**
	 * The page we are handling for.
	 */
	final ChooseInterfacePage chooser;

	/**
	 * Constructor
	 * 
	 * @param chooser the page we are handling for
	 * @param layout the layout manager
	 */
	InterfaceChooserContent(ChooseInterfacePage chooser, LayoutManager layout) {
		super(layout);
		
		this.chooser = chooser;
	}
	

	/** {@inheritDoc}
	 * @see ui.dlg.definition.base.PanelBase#onDataLoaded(ui.data.coregen.IPComponentDefinition)
	 */
	@Override
	public void onDataLoaded(IPComponentDefinition ip) {
		// A null component leaves the table as it is.
		if (ip == null) {
			return;
		}
		
		// The table is null until the page content has been created.
		if (chooser.interfaceTable != null) {
			chooser.interfaceTable.setIp(ip);
			chooser.interfaceTable.populateRows();
			
			// Restores the earlier selection by name, because repopulating the rows clears it.
			if (chooser.selectedInterface != null) {
				chooser.interfaceTable.getTreeTable().setSelectedRow(chooser.interfaceTable.findRowByName(chooser.selectedInterface.getName()));
			}
		}
	}

}
