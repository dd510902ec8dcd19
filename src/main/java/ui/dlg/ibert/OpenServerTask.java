/*
 * Background task that connects to a hardware server at "TCP:" plus the given name and then
 * decides what follows. runTask starts the connection while a message listener collects warnings,
 * critical warnings and errors. endTask then does one of three things: it offers a SmartLynq cable
 * update, returns the wizard's server page to the current server, or, on failure, ends normally
 * and closes a server that connected with errors. showMessages replaces any shared message dialog
 * with a new one when such messages were collected.
 */
package ui.dlg.ibert;

import javax.swing.JOptionPane;

import ui.CommandsProcessor;
import ui.cmd.HwCommands;
import ui.data.labtools.LabTools;
import ui.data.labtools.LinkKey;
import ui.dlg.common.TaskDialog;
import ui.utils.swing.MessageDialogs;
import ui.views.crossprobe.MessageSeverity;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

class OpenServerTask extends BackgroundTask
{
	public OpenServerTask(OpenTargetDialog xi, String value)
	{
		super(xi.parentWindow);
		this.dialog = xi;
		serverName = value;
		serverUrl = "TCP:" + serverName;
	}
	
	public String getTaskTitle()
	{
		return "Open Server";
	}

	public String getTaskInitialMessage()
	{
		return "Connecting to server...";
	}
	
	public boolean hasErrorMessages()
	{
		return m_msgListener.hasErrorMessages();
	}
	
	public boolean canCancelTask()
	{
		return true;
	}

	public String getUserPreference()
	{
		return "SHOW_CW_MSG_DIALOG_DUMMY_ALWAYS_SHOW";
	}
    
	public void showMessages(PlanAheadTab planAheadTabView, String preferenceString)
	{
		LinkKey link = LabTools.getCurrentServer();
		// A server with a pending cable update suppresses the message dialog.
		if (link != null && link.smartLynqNeedsUpdate())
			return;
		if (m_msgListener.hasCriticalWarningMessages() || m_msgListener.hasErrorMessages() || m_msgListener.hasWarningMessages())
		{
			// Only one such dialog is kept in LabTools.viewHolder, so a visible one is hidden and
			// closed first.
			if(LabTools.viewHolder != null && LabTools.viewHolder.isVisible())
			{
				LabTools.viewHolder.setVisible(false);
				LabTools.viewHolder.closeDialog();
			}
			LabTools.viewHolder = new TaskMessageDialog(this, dialog, planAheadTabView, m_msgListener);
			LabTools.viewHolder.showDialog();
		}
	}

	public void runTask()
	{						
		CommandsProcessor.getTaskStatus().setDeterminate(false);

		addMsgListener(false);
		
		// Restricts the listener's level mask to warnings, critical warnings and errors, the three
		// severities showMessages checks.
		byte mask = (byte) (MessageSeverity.warning.getMask() | MessageSeverity.critical_warning.getMask() | MessageSeverity.error.getMask());
		m_msgListener.setLevelMask( mask );
		
		HwCommands.connectServer(serverUrl);
	}
    
    public void endTask(int exitStatus)
    {
    	LinkKey link = LabTools.getCurrentServer();
    	boolean error = hasErrorMessages();
    	// A server counts as found only when no error was collected and a current server exists.
    	boolean foundServer = error ? false : (link != null);
    	if (foundServer)
    	{
			if (link.smartLynqNeedsUpdate())
			{
				removeMsgListener();
				int response = MessageDialogs.showOptionsDialog(dialog.parentWindow.getTopLevelFrame(),
                        "There is an update available for your SmartLynq cable. The update may take several minutes. The cable must remain powered on during the update and you will not be able to cancel during this operation.  Would you like to update?",
                        "Open Server", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
				// Option 0 is OK. The update then runs with its cancel button hidden and
				// cancelling disabled.
				if (response == 0)
				{
					UpdateSmartLynqTask task = new UpdateSmartLynqTask(dialog, link, serverName);
					TaskDialog progress = new TaskDialog(dialog, task, false);
					progress.getCancelButton().setVisible(false);
					progress.disableCancel();					
					progress.startLongTask();
				}
				else
				{
					//back to scan
					dialog.serverPage.syncWithCurrentServer();
				}
			}
			else
			{
				//back to scan
				dialog.serverPage.syncWithCurrentServer();
			}
    	}		
    	else
    	{
    		super.endTask(exitStatus);
    		// Closes the server only if it is the one this task asked for, compared by exact name.
    		if(error && link != null && serverName.compareTo(LabTools.getCurrentServer().getServerName()) == 0)
    		{
        		// the connection reported errors, so close the server again
        		HwCommands.closeServerCommand(LabTools.getCurrentServer().getServerName(), true);
    		}
    	}   		
    }
    
	public boolean isIndeterminate()
	{
		return false;
	}

	public boolean showProgressBarImmediately() {
		return true;
	}
	
	private String lastMessage = ""; 
	
	private String serverName;

	private String serverUrl;
	
	final OpenTargetDialog dialog;
}
