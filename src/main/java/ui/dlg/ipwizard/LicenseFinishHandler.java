package ui.dlg.ipwizard;

import ui.data.coregen.IPComponentDefinition;
import ui.dlg.definition.base.PackagerContext;
import ui.dlg.definition.base.PanelBase;
import ui.dlg.componenttasks.ComponentCommands;

/**
 * Content panel that records the completed security check on the current IP when the context
 * changes.
 */
class LicenseFinishHandler extends PanelBase {

	/**
	 * The page being handled.
	 */
	final LicenseFinishPage page;

	/**
	 * Constructor
	 * 
	 * @param page the page being handled
	 */
	LicenseFinishHandler(LicenseFinishPage page) {
		super();
		
		this.page = page;
	}

	/** 
	 * 
	 * @see ui.dlg.definition.base.PanelBase#onAction(ui.dlg.definition.base.PackagerContext)
	 */
	@Override
	public void onAction(PackagerContext event) {
		// Cancel or exit leaves the security check as it is.
		if (PackagerContext.isCancelOrExit(event)) {
			return;
		}
		
		IPComponentDefinition ip = getPageData();
		
		// With no IP loaded there is nothing to mark.
		if (ip == null) {
			return;
		}
		
		// nothing to do if the security check is already marked as done
		if (ip.isSecurityChecked()) {	
			return;
		}

		// mark the security check as done
		ComponentCommands.setSecurityChecked(ip, true);
	}

}
