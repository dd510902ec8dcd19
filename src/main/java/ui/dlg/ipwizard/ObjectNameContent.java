/*
 * Refreshes the name page when data loads. It proposes the chosen interface's name as the object
 * name unless the user has typed a name of their own. It also sets the label text from the
 * interface role.
 */
package ui.dlg.ipwizard;

import java.awt.LayoutManager;

import ui.data.Selectable;
import ui.data.coregen.IPComponentDefinition;
import ui.dlg.definition.base.BusInterfaceMode;
import ui.dlg.definition.base.PanelBase;
import ui.utils.Strings;

/**
 * The main content for the object name page.
 *
 */
class ObjectNameContent extends PanelBase {

	/**
	 * The page we are handling for.
	 */
	final ObjectNamePage page;

	/**
	 * Constructor
	 * 
	 * @param page the page we are handling for
	 * @param layout the layout manager
	 */
	ObjectNameContent(ObjectNamePage page, LayoutManager layout) {
		super(layout);
		
		this.page = page;
	}
	

	/** {@inheritDoc}
	 * @see ui.dlg.definition.base.PanelBase#onDataLoaded(ui.data.coregen.IPComponentDefinition)
	 */
	@Override
	public void onDataLoaded(IPComponentDefinition component) {
		// NextInterfaceAction will not advance without a selected interface. A null here would
		// throw on getName.
		Selectable selectedInterface = this.page.wizard.interfacePage.getSelectedInterface();
		
		String name = selectedInterface.getName();
		
		if (Strings.isEmpty(page.nameField.getText())) {
			page.nameEdited = false;
		}
		
		if (this.page.nameField != null) {
			// The ADDRESS_SPACE and MEMORY_MAP texts count as unedited and are replaced. setText
			// may reach ObjectNameField.updateValidity, which sets nameEdited, so the flag is
			// reset afterwards.
			if (!page.nameEdited || page.nameField.getText().equals("ADDRESS_SPACE") || page.nameField.getText().equals("MEMORY_MAP")) {
				page.nameField.setText(name);
				page.nameEdited = false;
			}
		}
		
		// Any role other than MASTER or SLAVE leaves the label blank.
		String nameLabelText = "";
    	BusInterfaceMode busInterfaceMode = this.page.wizard.interfacePage.getInterfaceRole();
    	if (busInterfaceMode == BusInterfaceMode.MASTER) {
    		nameLabelText = "Address Space Name:";
    	}
    	if (busInterfaceMode == BusInterfaceMode.SLAVE) {
    		nameLabelText = "Memory Map Name:";
    	}

    	if (page.nameLabel != null) {
    		page.nameLabel.setText(nameLabelText);
    	}

	}

}
