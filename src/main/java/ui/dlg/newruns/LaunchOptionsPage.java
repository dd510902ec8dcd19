/*
 * Launch options page: it builds the wizard's LaunchPanel and replaces Next with LaunchAction.
 */
package ui.dlg.newruns;

import javax.swing.JComponent;

import ui.dlg.launch.LaunchPanel;
import ui.resource.ResourceStrings;
import ui.utils.jide.wizard.ResourceWizardPage;

class LaunchOptionsPage extends ResourceWizardPage
{
	
	public LaunchOptionsPage(CreateRunsWizard wizard)
	{
		super
		(
			"Launch Options", 
			"Configure hosts for launching runs, and/or set advanced launch options", 
			ResourceStrings.DesignAheadWizard_CONFIGURE_HOSTS_FOR_LAUNCHING_RUNS
		);
		m_wizard = wizard;
	}
	
	final CreateRunsWizard m_wizard;
	
	public JComponent createWizardContent() 
	{
		// The panel is stored on the wizard because finish and the summary page read its launch
		// choices, so this content must be built before they run.
		m_wizard.m_launchPanel = new LaunchPanel(m_wizard, m_wizard.m_projectTab, true, true);
		return m_wizard.m_launchPanel;
	}
	
	@Override
	public void setupWizardButtons() 
	{
		super.setupWizardButtons();
		m_wizard.setNextAction(new LaunchAction(this, "Next >"));
	}
}
