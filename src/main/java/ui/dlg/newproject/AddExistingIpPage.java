/*
 * Wizard page holding a source chooser panel in IP mode, built against the wizard's current
 * project, which validates the chosen IP either on its own or against a given project.
 */
package ui.dlg.newproject;

import javax.swing.JComponent;

import ui.dlg.addsource.AddSourceType;
import ui.dlg.addsource.SourceChooserPanel;
import ui.project.Project;
import ui.resource.PaResourceKeys;
import ui.utils.jide.wizard.ResourceWizardPage;

class AddExistingIpPage extends ResourceWizardPage
{
	@SuppressWarnings("hiding")
	private static final String title = "Add Existing IP (optional)";
	private static final String DESCRIPTION = "Specify existing configurable IP, DSP composite, and Embedded sub-design files to add to your project.";
	private SourceChooserPanel ipPanel;
	final ModalDialog wizard;

	public AddExistingIpPage(ModalDialog wizard)
	{
		super(title, DESCRIPTION, PaResourceKeys.NewProjectWizard_SPECIFY_EXISTING_CONFIGURABLE_IP_DSP);
		this.wizard = wizard;
	}

	public JComponent createWizardContent()
	{
		ipPanel = new SourceChooserPanel(wizard, wizard.m_project, AddSourceType.IP);
		return ipPanel;
	}

	@Override
	public void setupWizardButtons()
	{
		super.setupWizardButtons();
		wizard.setNextAction(new AddExistingIpNextAction(this, "Next >"));
	}

	public boolean checkAll()
	{
		// Passes null as the project, so validation runs with no project to compare against;
		// validateAgainst passes a real one.
		return ipPanel.validateIPs(wizard, null);
	}
	
	public boolean validateAgainst(Project project)
	{
		return ipPanel.validateIPs(wizard, project);
	}

	public int getFileCount()
	{
		// Covers calls made before createWizardContent has built the panel, which report zero
		// files.
		if (ipPanel == null)
		{
			return 0;
		}
		else
		{
			return ipPanel.getFileCount();
		}
	}
	
	public SourceChooserPanel getIpPanel()
	{
		return ipPanel;
	}
}
