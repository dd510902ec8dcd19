/*
 * Next button action for the hardware sources page: it stays on the page while the sources panel
 * reports pending files, otherwise it jumps to the summary page.
 */
package ui.dlg.newproject;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AddHardwareSourcesNextAction extends AbstractAction
{
	final AddHardwareSourcesPage page;

	AddHardwareSourcesNextAction(AddHardwareSourcesPage page, String name)
	{
		super(name);
		this.page = page;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (!page.sourcesPanel.checkNoPendingFiles(page.wizard, false)) 
			return;

		page.wizard.setCurrentPage(page.wizard.summaryPage);
	}
}
