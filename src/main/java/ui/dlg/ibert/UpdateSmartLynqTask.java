/*
 * Background task that runs an update command with a URL when the given server reports that it
 * needs one, then checks the outcome. If the current server still needs the update at the end, the
 * task shows an error, closes that server when its name equals the URL, and keeps the host name on
 * the server page. Otherwise it ends normally and syncs the server page with the current server.
 */
package ui.dlg.ibert;

import javax.swing.JOptionPane;

import ui.CommandsProcessor;
import ui.cmd.HwCommands;
import ui.data.labtools.LabTools;
import ui.data.labtools.LinkKey;
import ui.utils.swing.MessageDialogs;
import ui.views.messages.BackgroundTask;

class UpdateSmartLynqTask extends BackgroundTask {
    private LinkKey server;
    private String url;

    public UpdateSmartLynqTask(OpenTargetDialog window, LinkKey key, String url) {
	super(window.parentWindow);
	this.owner= window;
	this.server = key;
	this.url = url;
    }

    public String getTaskTitle() {
	return "Update SmartLynq";
    }

    public String getTaskInitialMessage() {
	return getTaskTitle() + "...";
    }

    public boolean canCancelTask() {
	return false;
    }

    public void runTask() {
	super.runTask();
	CommandsProcessor.getTaskStatus().setDeterminate(false);
   	// A null server skips the update, and endTask still judges the outcome from whichever server
   	// is current.
   	if (server != null) {
  	    if (server.smartLynqNeedsUpdate()) HwCommands.updateSmartLynq(url);
   	}
    }

    public void endTask(int flag) {
   	// If the current server still needs a SmartLynq update, the update failed.
   	LinkKey currentCable = LabTools.getCurrentServer();
   	if (currentCable != null && currentCable.smartLynqNeedsUpdate()) {
   	    removeMsgListener();
   	    MessageDialogs.showTypedMessage(owner.parentWindow.getTopLevelFrame(),
   		    "SmartLynq update failed. You must use the TCL command line to connect and debug your SmartLynq cable.",
   		    "Update SmartLynq", JOptionPane.ERROR_MESSAGE);
   	    if (url.compareTo(LabTools.getCurrentServer().getServerName()) == 0) {
   		HwCommands.closeServerCommand(LabTools.getCurrentServer().getServerName(), true);
   	    }
   	    owner.serverPage.rememberHostName();
   	} else {
   	    super.endTask(flag);
   	    owner.serverPage.syncWithCurrentServer();
   	}
    }

    final OpenTargetDialog owner;
}
