/*
 * Shared base of the synthesis and implementation pages. Each page owns a ConfigEditor that is
 * built in createWizardContent; until then the row, part and active-run accessors return empty
 * lists or null. NextAction calls checkAll and then the subclass's onNextPage.
 */
package ui.dlg.newruns;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.data.device.DeviceInfo2;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.swing.MessageDialogs;

/**
 * Common page for editing runs.
 */
abstract class RunConfigPage extends ResourceWizardPage
{
	
	protected RunConfigPage(CreateRunsWizard wizard, String name, 
			String description, HResource resource, boolean isSyn) { 
		super(name, description, resource);
		m_wizard = wizard; 
		m_isSynthesis = isSyn;
	}

	final CreateRunsWizard m_wizard;
	protected ConfigEditor m_editor;
	private boolean m_isSynthesis;
	
	public JComponent createWizardContent() 
	{
		JPanel panel = new JPanel(new BorderLayout());
		// The last flag is fixed from the run mode at the time the content is built; mode 2 means
		// both.
		m_editor = new ConfigEditor(m_wizard.m_projectTab, m_isSynthesis, true, m_wizard.m_runMode == 2);
		
		HTableUtils.sizeAllColumns(m_editor.getTable());
		panel.add(m_editor);
		return panel;
	}
	
	/**
	 * Refreshes the table for the current run mode.
	 */
	public void refreshTable(boolean appendPrefix )
	{
		if(m_editor!=null)
		{
			// RunTypePage passes true only when both mode is selected.
			m_editor.setReuseRuns(appendPrefix);
			m_editor.refreshRows();
		}
	}
	
	/**
	 * Returns the rows of the table
	 */
	public ArrayList getRuns() 
	{ 
		return (m_editor != null) ? m_editor.getRuns() : new ArrayList();
	}
	
	public boolean hasUnsetOptions()
	{
		ArrayList runs = this.getRuns();
		for( Iterator i = runs.iterator(); i.hasNext(); )
		{ 
			ConfigRow e = (ConfigRow) i.next();
			String configName = e.statusText;
			if (configName.contains("<none>"))
				return true;
		}
		return false;
	}
	
	public ConfigRow getActiveRun() 
	{
		return (m_editor != null) ? m_editor.getSelectedRun() : null;
	}
	
	public ArrayList getParts () 
	{
		ArrayList runs = this.getRuns();
		ArrayList parts = new ArrayList();
		for( Iterator i = runs.iterator(); i.hasNext(); )
		{
			ConfigRow e = (ConfigRow) i.next();
			DeviceInfo2 part =  e.device;
			// Null parts are kept so that validateParts can reject rows without a device.
			parts.add(part);
		};
		return parts;
	}
	
	@Override
	public void setupWizardButtons() 
	{
		super.setupWizardButtons();
		m_wizard.setNextAction(new NextAction(this, "Next >"));
	}
	
	protected void onNextPage() 
	{
	}

	/** 
	 * Called for Next in page.
	 * Validate all entry tables
	 */
	public boolean checkAll() 
	{
		// Only parts are checked here; run names are checked by the wizard when Finish is pressed.
		return validateParts();
	}

	protected boolean validateParts() 
	{
		ArrayList<DeviceInfo2> parts = this.getParts();
		
		for (Iterator i = parts.iterator(); i.hasNext(); ) 
		{
			DeviceInfo2 p = (DeviceInfo2) i.next();
			// The first row without a part stops the check. For example, devices [A, null] show
			// the message once and return false.
			if (p == null) 
			{
				MessageDialogs.showMessage(this,
						"Specify a part",
						this.getTitle(), JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		
		return true;
	}
}
