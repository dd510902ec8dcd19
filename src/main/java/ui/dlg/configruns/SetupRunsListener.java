package ui.dlg.configruns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.common.TaskDialog;

/**
 * Starts the task that builds out the first set of runs in the run table.
 */
class SetupRunsListener implements ActionListener
{
    //////////////////////////////////////////////////
    // Fields
    //////////////////////////////////////////////////
    final ConfigRunsPanel panel;

    //////////////////////////////////////////////////
    // Constructor
    //////////////////////////////////////////////////
    SetupRunsListener(ConfigRunsPanel panel)
    {
    	this.panel = panel;
    }

    //////////////////////////////////////////////////
    // actionPerformed
    //////////////////////////////////////////////////
    @Override
	public void actionPerformed(ActionEvent e)
    {
    	// The task does its work in endTask, after the dialog finishes.
    	SetupRunsTask task = new SetupRunsTask(this);
        TaskDialog dialog = new TaskDialog(task);
        dialog.startLongTask();
    }
}
