/*
 * Next button action for the constraints page: when the page reports it can advance, it asks the
 * wizard to refresh its board page.
 */
package ui.dlg.newproject;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AddConstraintsNextAction extends AbstractAction
{
	final AddConstraintsPage page;

	AddConstraintsNextAction(AddConstraintsPage page, String name)
	{
		super(name);
		this.page = page;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (page.canAdvance())
			page.wizard.refreshBoardPage();
	}
}
