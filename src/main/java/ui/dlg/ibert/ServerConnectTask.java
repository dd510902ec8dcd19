/*
 * Background task that connects to a virtual cable at a given host and port. With a non-empty host
 * and port, runTask closes every open target on the current server, then issues an open_hw_target
 * Tcl command with the escaped host:port, echoed or not as chosen at construction. endTask passes
 * the status to the optional callback and, on success, records the address as a recent server.
 */
package ui.dlg.ibert;

import ui.CommandsProcessor;
import ui.cmd.HwCommands;
import ui.data.common.TaskStatus;
import ui.data.labtools.HwTarget;
import ui.data.labtools.HwTargetIterator;
import ui.data.labtools.LabTools;
import ui.data.labtools.LinkKey;
import ui.frmwork.TaskEndListener;
import ui.utils.Strings;
import ui.views.messages.BackgroundTask;

public class ServerConnectTask extends BackgroundTask {

    public ServerConnectTask(String host, String port,TaskEndListener listener, boolean echo) {
	super();
	this.host = host;
	this.port = port;
	callback = listener;
	useTclCommand= echo;
    }

    public String getTaskTitle() {
	return "Add XVC Target";
    }

    public String getTaskInitialMessage() {
	return "Adding Example Virtual Cable...";
    }

    public boolean canCancelTask() {
	return false;
    }

    public void runTask() {
	CommandsProcessor.getTaskStatus().setDeterminate(false);
	addMsgListener(true);
   	// An invalid host or port skips both the close loop and the command, so the task ends having
   	// done nothing.
   	if (Strings.isValid(host) && Strings.isValid(port)) {
   
   	    // Close all open targets of the current server first.
   	    LinkKey currentServer = LabTools.getCurrentServer();
   	    if (currentServer != null) {
   		HwTargetIterator targetIterator = currentServer.createTargetIterator();
   		while (targetIterator.hasNext()) {
   		    HwTarget target= targetIterator.nextTarget();
   		    if (target.isOpened()) {
   			HwCommands.closeTarget(target.getHandle());
   		    }
   		}
   	    }
   
   	   // Escaping keeps the address a single Tcl word inside the command string.
   	   String xvcUrl = quoteTclWord(host + ":" + port);
  	   if (useTclCommand) {
   		CommandsProcessor.sharedInstance().execTclCommand("open_hw_target -xvc_url " + xvcUrl);
   	    } else {
   		CommandsProcessor.sharedInstance().execDontEchoTclCommand("open_hw_target -xvc_url " + xvcUrl);
   	    }
   	 }
    }

    public void endTask(int flag) {
   	if (callback != null) callback.endTask(flag);
   	if (flag == TaskStatus.DONE) {
   	    RecentTargets.addRecentServer(true, host + ":" + port, false);
   	}
    }

    /**
     * Newline, carriage return and tab become \n, \r and \t escapes; other whitespace and any of \
     * [ ] { } $ ; " # get a leading backslash, so a b becomes a\ b.
     */
    private static String quoteTclWord(String s) {
	StringBuilder sb = new StringBuilder(s.length() + 8);
	for (int i = 0; i < s.length(); i++) {
	    char c = s.charAt(i);
	    if (c == '\n') {
		sb.append("\\n");
	    } else if (c == '\r') {
		sb.append("\\r");
	    } else if (c == '\t') {
		sb.append("\\t");
	    } else {
		if ("\\[]{}$;\"#".indexOf(c) >= 0 || Character.isWhitespace(c)) {
		    sb.append('\\');
		}
		sb.append(c);
	    }
	}
	return sb.toString();
    }

    private TaskEndListener callback;
    private boolean useTclCommand;
    private String host;
    private String port;
}
