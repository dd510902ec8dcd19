/*
 * Mouse listener that turns a double-click in the part choosers into a click on Next, only while a
 * DefaultPartPage is current, so NextPageAction runs its checks.
 */
package ui.dlg.newproject;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.SwingUtils;

class PartDoubleClickListener extends MouseAdapter {
	final ModalDialog wizard;
	final DefaultPartPage page;

	PartDoubleClickListener(DefaultPartPage page, ModalDialog wizard) {
		this.page = page;
		this.wizard = wizard;
	}

	@Override
	public void mouseClicked(MouseEvent m) {
		if (SwingUtils.isDoubleClick(m)) {
			if(page.wizard.getCurrentPage() instanceof DefaultPartPage)
				page.wizard.getNextButton().doClick();
		}
	}
}
