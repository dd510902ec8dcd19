/*
 * Enables the IP defaults page's apply button on each key release in the example directory's text
 * field.
 */
package ui.dlg.settings;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ExampleDirKeyListener extends KeyAdapter {

	final IpDefaultsPage ipPage;

	ExampleDirKeyListener(IpDefaultsPage page) {
		ipPage = page;
	}

	@Override
	public void keyReleased(KeyEvent ev) {
		ipPage.enableApplyButton();
	}
}
