/*
 * Launch status listener that the wizard hands to launchRuns. On a FAILED status it re-enables
 * Finish and shows the created runs; other statuses are ignored.
 */
package ui.dlg.newruns;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import ui.data.common.TaskStatus;
import ui.data.experiment.ExperimentStatusListener;

class RunCreationListener implements ExperimentStatusListener
{
	final CreateRunsWizard m_wizard;
	final ArrayList m_runs;
	
	RunCreationListener(CreateRunsWizard wizard, ArrayList runs)
	{
		m_wizard = wizard;
		m_runs = runs;
	}
	
	@Override
	public void onStatusChanged(int newStatus) 
	{
		if(newStatus == TaskStatus.FAILED)
		{

			// The button change is queued onto the Swing event thread with invokeLater.
			SwingUtilities.invokeLater(new Runnable() 
			{
	             public void run() 
	             {
	            	 // re-enable Finish so the runs can be launched again
	            	 m_wizard.getButtonPanel().getButtonByName("FINISH").setEnabled(true);
	             }
	         });
			 m_wizard.showCreatedRuns(m_runs);
		}
	}
}
