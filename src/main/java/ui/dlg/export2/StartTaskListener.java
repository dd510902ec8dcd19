/*
 * Starts PowerPropTask in a TaskDialog; does nothing when checkBackgroundProgressBar returns true.
 */
package ui.dlg.export2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.common.TaskDialog;

class StartTaskListener implements ActionListener
{
	final PowerPropertiesPanel  owner;

	StartTaskListener(PowerPropertiesPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// A true result means the action is skipped entirely, so no second task dialog is opened.
		if( owner.mainWindowContext.checkBackgroundProgressBar() ) {
			return;
		}

		PowerPropTask m_task = new PowerPropTask(owner, owner.mainWindowContext);
		TaskDialog td = new TaskDialog(owner.mainWindowContext.getTopLevelFrame(), m_task);
		td.startLongTask();
	}
}
