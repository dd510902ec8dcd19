/*
 * Clicks the panel's OK button when an Enter key is released on the component it listens to, which
 * ProbeValuePanel makes the OK button itself.
 */
package ui.dlg.ibert;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

class EnterKeyListener extends KeyAdapter {
	final ProbeValuePanel probePanel;

	EnterKeyListener(ProbeValuePanel probePanel) {
		this.probePanel = probePanel;
	}

	@Override
	public void keyReleased(KeyEvent evt) {
		if (SwingUtils.isEnterKeyEvent(evt)) {
			probePanel.getOkButton().doClick();
		}
	}

}
