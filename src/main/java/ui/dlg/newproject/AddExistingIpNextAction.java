/*
 * Next button action for the existing-IP page: once checkAll passes, it switches to the I/O
 * planning page and calls that page's onPageShown itself.
 */
package ui.dlg.newproject;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AddExistingIpNextAction extends AbstractAction
{
	final AddExistingIpPage page;

	AddExistingIpNextAction(AddExistingIpPage page, String name)
	{
		super(name);
		this.page = page;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (!page.checkAll()) 
			return;

		page.wizard.setCurrentPage(page.wizard.ioPlanningPage);
		page.wizard.ioPlanningPage.onPageShown();
	}
}
