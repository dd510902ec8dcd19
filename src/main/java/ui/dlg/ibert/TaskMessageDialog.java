/*
 * Error dialog for an OpenServerTask's messages, held in the shared LabTools.viewHolder slot.
 */
package ui.dlg.ibert;

import java.awt.Component;

import ui.data.labtools.LabTools;
import ui.views.messages.MessageListener;
import ui.views.save.PlanAheadTab;

class TaskMessageDialog extends ConnectServerErrorDialog
{
	TaskMessageDialog(OpenServerTask t, Component parent, PlanAheadTab view, MessageListener listen)
	{
		super(parent, view, listen);
		this.task = t;
	}
	
	@Override
	public void closeDialog()
	{
		// Clears the shared slot only when it still refers to this dialog, so a newer dialog stays
		// registered.
		if(LabTools.viewHolder != null && LabTools.viewHolder.equals(this))
		{
			LabTools.viewHolder = null;
		}
		super.closeDialog();
	}
	
	final OpenServerTask task;
}
