package ui.dlg.newruns;

import ui.resource.ResourceStrings;

/**
 * Synthesis page of the Create New Runs wizard
 */
class SynthesisPage extends RunConfigPage
{

	final CreateRunsWizard m_wizard;
	
	public SynthesisPage(CreateRunsWizard wizard)
	{
		super(wizard, "Configure Synthesis Runs", 
		  "Create and configure one or more synthesis runs using various parts, constraints, flows and strategies", 
		  ResourceStrings.DesignAheadWizard_CREATE_AND_CONFIGURE_ONE_OR_MORE_SYNTHESIS,
		  true);//isSynthesis
		m_wizard = wizard;
	}

	/** In both mode continue with the implementation page, otherwise with the launch options. */
	@Override
	protected void onNextPage() 
	{ 
		if (m_wizard.m_runMode == 2)
		{
			m_wizard.setCurrentPage(m_wizard.m_implementationPage);
 			// The implementation sources are refreshed after the page switch, so its source
 			// choices list the synthesis rows just entered.
 			m_wizard.m_implementationPage.refreshRuns();
			m_wizard.m_implementationPage.m_editor.init();
		}
		else
		{
			m_wizard.setCurrentPage(m_wizard.m_launchOptionsPage);
		}
	}
}
