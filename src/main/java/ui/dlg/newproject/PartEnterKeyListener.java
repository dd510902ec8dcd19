/*
 * Key listener that turns Enter in the part choosers into a click on Next while a DefaultPartPage
 * is the wizard's current page.
 */
package ui.dlg.newproject;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

class PartEnterKeyListener extends KeyAdapter {
	final ModalDialog wizard;
	final DefaultPartPage page;

	PartEnterKeyListener(DefaultPartPage page, ModalDialog wizard) {
		this.page = page;
		this.wizard = wizard;
	}
	
	@Override
	public void keyPressed(KeyEvent ke) {
		if (SwingUtils.isEnterKeyEvent(ke)) {
			// Consumed on every page, so the component's default Enter handling does not also run.
			ke.consume();
			if(page.wizard.getCurrentPage() instanceof DefaultPartPage)
				page.wizard.getNextButton().doClick();
		}
	}
}
