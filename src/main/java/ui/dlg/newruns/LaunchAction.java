/*
 * Next button action of the launch options page. It blocks the step to the summary page when runs
 * would be launched now without configurations; otherwise it saves the launch options and moves
 * on.
 */
package ui.dlg.newruns;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import ui.utils.swing.MessageDialogs;

class LaunchAction extends AbstractAction
{
	LaunchAction(LaunchOptionsPage page, String name)
	{
		super(name);
		m_launchOptionsPage = page;
	}
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		// runs launched now need a configuration on every implementation run
		if (m_launchOptionsPage.m_wizard.m_project.requiresConfigurations() &&
			!m_launchOptionsPage.m_wizard.m_launchPanel.isDoNotLaunchNow() &&
			m_launchOptionsPage.m_wizard.m_implementationPage.hasUnsetOptions())
		{
			MessageDialogs.showMessage(m_launchOptionsPage.m_wizard.m_projectTab.getTopLevelFrame(),
							"Configurations are not set to all the implementation runs, so can not launch the runs.", 
							"Launch Implementation", 
					 		JOptionPane.ERROR_MESSAGE);
			return;
		}
		// The options are saved for the launch only after the check passes.
		m_launchOptionsPage.m_wizard.m_launchPanel.setMultipleRunsAndSave(true);
		m_launchOptionsPage.m_wizard.setCurrentPage(m_launchOptionsPage.m_wizard.m_summaryPage);
	}
	final LaunchOptionsPage m_launchOptionsPage; 
}
