/*
 * Implementation run page of the wizard. Its table's synthesis sources follow the run mode: in
 * both mode they are the synthesis page's rows, otherwise the new-run sources are reset.
 */
package ui.dlg.newruns;

import java.util.ArrayList;

import ui.resource.ResourceStrings;

class ImplementationPage extends RunConfigPage
{
	
	public ImplementationPage(CreateRunsWizard wizard)
	{
		super(wizard, "Configure Implementation Runs", 
			"Create and configure one or more implementation runs using various parts, constraints, flows and strategies",
			  ResourceStrings.DesignAheadWizard_CREATE_AND_CONFIGURE_ONE_OR_MORE_IMPLEMENTATION, false);
		m_wizard = wizard;

		if (m_editor != null)
		{
			if (wizard.m_project.supportsSynthesis())  
			{
				// Mode 2 is both. The synthesis page cannot be null here, because
				// supportsSynthesis also made initPages build it before this page.
				if (wizard.m_runMode == 2)
				{
					ArrayList runs = wizard.m_synthesisPage.getRuns();
					this.m_editor.setRunsFrom(runs);
				}
				else
				{
					this.m_editor.resetNewRuns();
				}
			}
		}
	}
	final CreateRunsWizard m_wizard;
	
	@Override
	protected void onNextPage() 
	{ 
		// This is reached through NextAction, so only after validateParts has passed.
		m_wizard.setCurrentPage(m_wizard.m_launchOptionsPage);
	}
	
	/**
	 * Reloads the synthesis sources of the table for the current run mode.
	 */
	public void refreshRuns()
	{
		if (m_editor != null)
		{
			if (m_wizard.m_project.supportsSynthesis())  
			{
				if (m_wizard.m_runMode == 2)
				{
					ArrayList synthesisRuns = m_wizard.m_synthesisPage.getRuns();
					this.m_editor.setRunsFrom(synthesisRuns);
				}
				else
				{
					this.m_editor.resetNewRuns();
				}
			}
		}
	}
}
