/*
 * Next action of the template page. It refreshes the default part page's table and selection, then
 * jumps straight to that page, passing over the pages appended between them.
 */
package ui.dlg.newproject;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NextPageAction3 extends AbstractAction {
	final ProjectTemplatePage page;

	NextPageAction3(final ProjectTemplatePage page, final String name) {
		super(name);
		this.page = page;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		this.page.wizard.defaultPartPage.getPartTable().update();
		this.page.wizard.defaultPartPage.refreshPartSelection();
		this.page.wizard.setCurrentPage(this.page.wizard.defaultPartPage);
	}
}
