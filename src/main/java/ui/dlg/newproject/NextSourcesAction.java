/*
 * Next action for the netlist sources page: when isOK passes it makes the I/O planning page
 * current and then calls its onPageShown hook, in that order.
 */
package ui.dlg.newproject;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NextSourcesAction extends AbstractAction {
	final NetlistSourcesPage page;
	NextSourcesAction(NetlistSourcesPage page, String name) {
		super(name);
		this.page = page;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		if(page.isOK()) {
			page.wizard.setCurrentPage(page.wizard.ioPlanningPage);
			page.wizard.ioPlanningPage.onPageShown();
		}
	}
}
