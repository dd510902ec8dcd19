/*
 * Next button action for the implementation import page: it moves to the summary page only when
 * the page's selection is valid, otherwise it leaves the wizard where it is.
 */
package ui.dlg.newproject;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ImportIseNextAction extends AbstractAction
{
	final ImportIseImplementationPage page;

	ImportIseNextAction(ImportIseImplementationPage page, String name)
	{
		super(name);
		this.page = page;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (page.isSelectionValid()) {
            page.wizard.setCurrentPage(page.wizard.summaryPage);
        }
	}
}
