package ui.dlg.clockdomain;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.icon.HIcon;
import ui.resource.PAResourceKey;
import ui.resource.utils.HResourceUtils;

/**
 * Toggles filtering of nets with no clock domain selection on the filtered
 * net page.
 */
class FilterNetsAction extends AbstractAction {
	final DebugWizard wizardPage;

	/**
	 * Create new instance.
	 * @param debugSettingsDialog owning wizard
	 */
	FilterNetsAction(DebugWizard debugSettingsDialog) {
		super();
		this.wizardPage = debugSettingsDialog;
		
		final String desc = "Filter nets with no clock domain selection"; //$NON-NLS-1$
		putValue(ACTION_COMMAND_KEY, "NetChooserPage.FilterAction"); //$NON-NLS-1$
		putValue(SHORT_DESCRIPTION, "Filter"); //$NON-NLS-1$
		putValue(LONG_DESCRIPTION,
				HResourceUtils.getDescription(PAResourceKey.DebugWizard_FILTER_NETS_WITH_NO_CLOCK_DOMAIN_SELECTION));
		putValue(SMALL_ICON, HIcon.MISSING_CLOCK.getIcon());
	}

	/**
	 * Toggles the filter on the filtered net page.
	 * @param event UI event that triggered the action
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		// Each call flips the filtered page's current state, so two presses undo each other.
		wizardPage.netPage.setMissingDomainFlagged(!wizardPage.netPage.isMissingDomainFlagged());
	}
}
