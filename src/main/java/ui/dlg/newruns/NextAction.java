/*
 * Next button action of the run configuration pages: it advances through onNextPage only when the
 * page's checkAll passes.
 */
package ui.dlg.newruns;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NextAction extends AbstractAction 
{
	NextAction(RunConfigPage page, String name)
	{
		super(name);
		m_bodyPage = page;
	}
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		if (m_bodyPage.checkAll())
			m_bodyPage.onNextPage(); 
	}
	final RunConfigPage m_bodyPage;
}
