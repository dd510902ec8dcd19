package ui.dlg.newruns;

import com.jidesoft.swing.MultilineLabel;

import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.jide.wizard.BaseWizardPage;

class SummaryPage extends BaseWizardPage
{
	private final static String ms_title = "Create New Runs Summary";

	public SummaryPage(CreateRunsWizard wizard)
	{ 
		super(ms_title); 
		m_wizard = wizard;
	}

	@Override
	protected void onPageShow() 
	{ 
		// The content is rebuilt each time the page is shown, so counts and verbs reflect the
		// latest edits on earlier pages.
		this.clearContent();
		addTitleLabel(ms_title,
			  ResourceStrings.DesignAheadWizard_CREATE_NEW_RUNS_SUMMARY);
		addGap();
		addRunLines();
		addSpace();
		m_summary = addLabel("", (HResource) null);
		updateSummaryText ();
	}

	final CreateRunsWizard m_wizard;

	private MultilineLabel m_summary;

	/** Force generation of summary text. */
	private void updateSummaryText () 
	{ 
		// With exactly one entry across both pages it says "this run", otherwise "these runs".
		String summaryText = "To " + verbForm(false) + " " +
			(m_wizard.allEntries().size() == 1 ? "this run" : "these runs") + ", click Finish";
		m_summary.setText(summaryText); 
	}

	/** Verb describing what happens to the runs. */
	private String verbForm (boolean isPastTense) 
	{ 
		return verbPhrase (isPastTense, false); 
	}
	
	/**
	 * Create the verb that fits the circumstances. 
	 * 
	 * If the runs are not launched now or only scripts are generated, returns "create" or "created".
	 * Otherwise returns "create and launch" or "created and launched"; in both mode a deferred
	 * past form is just "created".
	 *      
	 * @param isPastTense  If true, returns past tense.
	 */
	private String verbPhrase (boolean isPastTense, boolean deferred)
	{
		if (m_wizard.m_launchPanel.isDoNotLaunchNow() || m_wizard.m_launchPanel.isGenerateScriptsOnly())
		{
			return isPastTense ? "created" : "create";
		}
		if (isPastTense)
		{
			// Mode 2 means both; the deferred past form applies only there, and verbForm always
			// passes deferred as false.
			if (m_wizard.m_runMode == 2 && deferred)
			{
				return "created";
			}
			else
			{
				return "created and launched";
			}
		}
		return "create and launch";
	}
	
	@Override
	public void setupWizardButtons() 
	{
		super.setupWizardButtons();
		// These codes are passed to the JIDE button event; the Finish action is then replaced so
		// that it calls the wizard's onFinish.
		fireButtonEvent(3302, "NEXT");
		fireButtonEvent(3301, "FINISH");
		m_wizard.setFinishAction(new FinishAction(this, "Finish"));
	}

	private void addRunLines()
	{
		int synthCount = m_wizard.synthesisRunCount();
		int implCount = m_wizard.implementationRunCount();
 		
		addGap();
 		
		// Synthesis lines appear in modes 0 and 2, implementation lines in modes 1 and 2; a gap
		// separates the two when both are shown.
		if (synthCount > 0 &&
 			(m_wizard.m_runMode == 0 || m_wizard.m_runMode == 2))
 		{
 			addComponentPanel(synthCount + " synthesis " +
 				(synthCount == 1 ? "run" : "runs") +
 				" will be " + verbForm(true),
 				(HResource) null);
 		}
 		
 		if (implCount > 0 &&
 			(m_wizard.m_runMode == 1 || m_wizard.m_runMode == 2))
 		{
 			if (synthCount > 0 &&
 				m_wizard.m_runMode == 2)
 			{
 				addGap();
 			}
 			addComponentPanel(implCount + " implementation " +
 				(implCount == 1 ? "run" : "runs") +
 				" will be " + verbForm(true),
 				(HResource) null);
 		}
 		
		String name = m_wizard.activeRunName();

		if (name!= null)
		{
			// the run name is returned so we know that the wizard has an active run...
			addGap();
			String runType = "Implementation";
			// Mode 0 reports a synthesis active run, every other mode an implementation one,
			// matching activeRunName.
			if (m_wizard.m_runMode == 0)
				runType = "Synthesis";
			String line = runType + " run " +		"'" + name +"' will be made active";
			addComponentPanel(line, (HResource) null);
			
        }
	}
}
