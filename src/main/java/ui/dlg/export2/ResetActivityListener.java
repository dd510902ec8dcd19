/*
 * Handles the reset button for switching activity. It disables the button and asks for
 * confirmation worded for a cell or a net. On OK it runs ResetActivityTask in a TaskDialog;
 * otherwise it re-enables the button.
 */
package ui.dlg.export2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import ui.data.HierInstance;
import ui.data.netlist.Net;
import ui.dlg.common.TaskDialog;
import ui.utils.swing.MessageDialogs;

class ResetActivityListener implements ActionListener
{
	final PowerPropertiesPanel  owner;

	ResetActivityListener(PowerPropertiesPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		owner.resetButton.setEnabled(false);
		// Starts at 1, so an object that is neither a HierInstance nor a Net skips the reset and
		// the button is enabled again.
		int result = 1;
		if( owner.object instanceof HierInstance )
			result = MessageDialogs.showConfirm(owner, "Are you sure you want to reset the switching activity on this cell?", "Confirm Reset", JOptionPane.OK_CANCEL_OPTION);
		else if( owner.object instanceof Net )
			result = MessageDialogs.showConfirm(owner, "Are you sure you want to reset the switching activity on this net?", "Confirm Reset", JOptionPane.OK_CANCEL_OPTION);

		// 0 equals JOptionPane.OK_OPTION; only that answer starts the task, and the button then
		// stays disabled in this method.
		if( result == 0 )
		{
			ResetActivityTask m_task = new ResetActivityTask(owner, owner.mainWindowContext);
			TaskDialog td = new TaskDialog(owner.mainWindowContext.getTopLevelFrame(), m_task);
			td.startLongTask();
		}
		else
		{
			owner.resetButton.setEnabled(true);
		}
	}
}
