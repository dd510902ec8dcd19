/*
 * Selection listener for the example directory chooser that ignores the before-select callback and
 * enables the page's apply button once a selection completes.
 */
package ui.dlg.settings;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

class IpDefaultsListener implements SelectionListener {

	final IpDefaultsPage ipPage;

	IpDefaultsListener(IpDefaultsPage page) {
		ipPage = page;
	}

	@Override
	public void onBeforeSelect(SelectionPanel panel) {
	}

	@Override
	public void onAfterSelect(SelectionPanel panel) {
		ipPage.enableApplyButton();
	}
}
