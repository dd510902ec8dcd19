/*
 * Enables the help settings page's apply button whenever the tooltip dismiss-delay spinner changes
 * value.
 */
package ui.dlg.settings;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class DismissDelayChangeListener implements ChangeListener {
	final HelpPage helpPage;

	DismissDelayChangeListener(HelpPage page) {
		helpPage = page;
	}

	@Override
	public void stateChanged(ChangeEvent ev) {
		helpPage.enableApplyButton();
	}
}
