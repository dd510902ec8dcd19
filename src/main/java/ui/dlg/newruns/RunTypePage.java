/*
 * First wizard page, where the run type is chosen. The radio buttons exist only when both
 * synthesis and implementation can be created; otherwise the mode is fixed. Each selection change
 * and each button setup goes through updateNextPage. It sets the wizard's m_runMode (0 synthesis,
 * 1 implementation, 2 both), refreshes the matching run page and points Next at it.
 */
package ui.dlg.newruns;

import com.jidesoft.swing.JideBoxLayout;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.event.ChangeListener;

import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.jide.wizard.WelcomePage;

/**
 * This is the first page of the wizard to ask user to choose the type of runs to be created.
 *
 */
class RunTypePage extends WelcomePage
{
	RunTypePage(CreateRunsWizard wizard)
	{
		super (
			"Create New Runs",
			"",
			ResourceStrings.DesignAheadWizard_THIS_WIZARD_WILL_GUIDE_YOU_THROUGH
		);
		m_wizard = wizard;
		this.setDescriptionResource(buildDescription(), 
				ResourceStrings.DesignAheadWizard_THIS_WIZARD_WILL_GUIDE_YOU_THROUGH);
	}
	
	final CreateRunsWizard m_wizard;

	/**
	 * These stay null when canCreateBoth is false; isSynth and isBothSelected guard against that.
	 */
	private ResourceRadioButton m_synthRadio;
	private ResourceRadioButton m_implRadio;
	private ResourceRadioButton m_bothRadio;

	@Override
	protected void initContentPane() 
	{
		super.initContentPane();
		
		if (m_wizard.canCreateBoth()) 
		{
			JPanel panel = new JPanel();
			panel.setLayout( new JideBoxLayout(panel, JideBoxLayout.Y_AXIS) );
			CreateRunsWizard.styleWizardPanel(panel);
			
			// The group keeps at most one of the three buttons selected.
			ButtonGroup typeButtons = new ButtonGroup();
			ChangeListener listener = new RunTypeChangeListener(this);
			
			HResourceUtils.ms_tipUseCaption = "Create multiple synthesis runs and apply various strategies to them";
			m_synthRadio = new ResourceRadioButton("Synthesis", typeButtons, true,
												ResourceStrings.DesignAheadWizard_SYNTHESIS);
			m_synthRadio.setMnemonic('S');
			
			HResourceUtils.ms_tipUseCaption = "Create multiple implementation runs and apply various strategies to them";
			m_implRadio = new ResourceRadioButton("Implementation", typeButtons, true,
					ResourceStrings.DesignAheadWizard_IMPLEMENTATION);
			m_implRadio.setMnemonic('I');
			
			HResourceUtils.ms_tipUseCaption = "Create multiple synthesis and implementation runs " +
					"and apply various strategies to them";
			m_bothRadio = new ResourceRadioButton("Both", typeButtons, true, ResourceStrings.DesignAheadWizard_BOTH);
			m_bothRadio.setMnemonic('B');
	
			CreateRunsWizard.styleWizardComponent(m_synthRadio);
			CreateRunsWizard.styleWizardComponent(m_implRadio);
			CreateRunsWizard.styleWizardComponent(m_bothRadio);
	
			m_synthRadio.addChangeListener(listener);
			m_implRadio.addChangeListener(listener);
			m_bothRadio.addChangeListener(listener);
			
			panel.add(m_synthRadio);
			panel.add(Box.createVerticalStrut(6));
			panel.add(m_implRadio);
			panel.add(Box.createVerticalStrut(6));
			panel.add(m_bothRadio);
			
			this.addComponent(new HLabel("", (HResource) null));
			this.addComponent(new HLabel("", (HResource) null));
			this.addLabelText
			(
				"What type runs do you want to create?", 
				ResourceStrings.DesignAheadWizard_WHAT_TYPE_RUNS_DO_YOU_WANT_TO_CREATE
			);
			this.addComponent(panel);
			
			// Synthesis is the starting mode. updateNextPage corrects it from the actual selection
			// when the buttons are set up.
			m_wizard.m_runMode = 0;	// synthesis
		}
		else  // !canCreateBoth
		{
			// Without a choice the mode starts as implementation. updateNextPage switches it to
			// synthesis when the wizard allows only synthesis runs.
			m_wizard.m_runMode = 1;	// implementation
		} 
	}
	
	@Override
	public void setupWizardButtons() 
	{
		super.setupWizardButtons();
		// Next is reinstalled and the mode recomputed each time this runs, so coming back to this
		// page restores the run page that follows it.
		m_wizard.installNextAction();
		this.updateNextPage();
	}
	
	/**
	 * Sets the run mode and the next page from the current selection.
	 */
	public void updateNextPage()
	{
		if (!isSynth() && !isBothSelected()) 
		{
			// Example: with the implementation button selected, isSynth and isBothSelected are
			// false, so the mode becomes 1 and Next leads to the implementation page.
			m_wizard.m_runMode = 1;
			m_wizard.m_implementationPage.refreshRuns();
			m_wizard.setNextPage(m_wizard.m_implementationPage);
		} 
		else {
			// Reaching here implies canCreateSynthesis, which requires supportsSynthesis, so
			// initPages has built the synthesis page. In both mode its table is refreshed with
			// reuse enabled.
			m_wizard.m_runMode = isBothSelected() ? 2 : 0;
			m_wizard.m_synthesisPage.refreshTable(isBothSelected());
			m_wizard.setNextPage(m_wizard.m_synthesisPage);
		}
	}
	
	/**
	 * @return true if the create synthesis and implementation runs both.
	 */
	private boolean isBothSelected()
	{
		return m_wizard.canCreateBoth() && m_bothRadio.isSelected();
	}
	
	/**
	 * @return true if the create synthesis run only
	 */
	private boolean isSynth() 
	{
		// Without radio buttons, the answer comes from the allowed kind passed to the wizard.
		if (m_wizard.canCreateSynthesis())
		{
			if (m_synthRadio != null)
				return m_synthRadio.isSelected();
			else
				return m_wizard.m_allowedKind == RunKind.SYNTHESIS;
		}
		return false;
	}

	/** True if implementation runs can be created and the implementation mode is set. */
	final boolean isImplementationChosen()
	{
		// Returns true only when implementation runs are allowed and the mode is 1; the wizard's
		// checkAll uses this to pick which table to validate.
		if (m_wizard.canCreateImplementation())
		{
			return (m_wizard.m_runMode == 1);
		}
		return m_wizard.canCreateImplementation();
	}

	private String buildDescription()
	{
		String description = "This wizard will guide you through the process of creating and launching multiple runs";
		String msgInsert = "This wizard will guide you through the process of creating and launching multiple ";
		
		// The synthesis wording is added only when the project supports synthesis.
		if (m_wizard.hasSynthesis())
			msgInsert += "synthesis or/and ";
		
		msgInsert += "implementation runs. " +
		"You can then apply different sets of command options, or strategies, to these " +
		"runs and launch them all at once.";

		return msgInsert;
	}
	

}
