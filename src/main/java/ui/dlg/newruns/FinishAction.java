/*
 * Finish button action of the summary page: it calls the wizard's onFinish, which checks run names
 * and then creates the runs.
 */
package ui.dlg.newruns;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FinishAction extends AbstractAction
{
	FinishAction(SummaryPage page, String name)
	{
		super(name);
		m_summaryPage = page;
	}
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		m_summaryPage.m_wizard.onFinish();
	}
	final SummaryPage m_summaryPage;
}
