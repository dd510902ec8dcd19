package ui.dlg.ipwizard;

import ui.data.coregen.IPComponentDefinition;
import ui.dlg.packager.base.PackagerEvent;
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
	 * @see ui.dlg.definition.base.PanelBase#onContextChanged(ui.dlg.packager.base.PackagerEvent)
	 */
	@Override
	public void onContextChanged(PackagerEvent event) {
		// An event already handled elsewhere is not processed again.
		if (PackagerEvent.isHandled(event)) {
			return;
		}
		
		IPComponentDefinition ip = getCurrentIp();
		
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
