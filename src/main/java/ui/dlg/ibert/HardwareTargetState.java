/*
 * Holds the connection choices gathered by the target wizard: the server link with copies of its
 * host, port and URL, the selected target handle, and argument lists. Arguments are kept as flat
 * key/value pairs in allArgs, with a subset in selectedArgs. clear releases the server and empties
 * everything, and isValid reports readiness once a host and a handle are set.
 */
package ui.dlg.ibert;

import java.util.ArrayList;

import ui.data.common.AttrSpec;
import ui.data.labtools.HwTarget;
import ui.data.labtools.LabTools;
import ui.data.labtools.LinkKey;

class HardwareTargetState {
    	LinkKey targetServer = null;
    	String serverHost = "";
    	int serverPort = 0;
   	String url = "";
   	String selectedHandle = "";
   
   	/**
   	 * Flat lists of alternating keys and values; adding (A, 1) and then (B, 2) gives [A, 1, B, 2].
   	 */
   	ArrayList selectedArgs = new ArrayList();
   	ArrayList allArgs = new ArrayList();	 
   	ArrayList targets = new ArrayList();
        
   	HardwareTargetState() {
   	    clear();
   	}
   
   	void clear() {
   	    releaseServer();
   	    serverHost = "";
   	    serverPort = 0;
   	    url = "";
   	    selectedHandle = "";
   	    clearArgs();
   	}
   
   	void setServer(LinkKey serverKey) {
   	    targetServer = serverKey;
   	    if (targetServer != null) {
   		// A null key keeps the previous host, port and URL strings.
   		serverHost = targetServer.getHost();
   		serverPort = targetServer.getPort();
   		url = targetServer.getUrl();
   	    }
   	}
   
   	void releaseServer() {
   	    if (targetServer != null) {
   		// Destroys the link through LabTools, then drops the reference so that a second call does
   		// nothing.
   		LabTools.destroyServer(targetServer);
   		targetServer = null;
   	    }
   	}
   
   	void addArgPair(String key, String value, boolean addToSelectedArgs) {
   	    allArgs.add(key);
   	    allArgs.add(value);
   	    if (addToSelectedArgs) {
   		selectedArgs.add(key);
   		selectedArgs.add(value);
   	    }
   	}
   
   	void addAttrArg(AttrSpec attr, String value, boolean addToSelectedArgs) {
   	    String key = attr.getName();
   	    allArgs.add(key);
   	    allArgs.add(value);
   	    if (addToSelectedArgs) {
   		selectedArgs.add(key);
   		// The selected list stores the value looked up from the attribute by its description,
   		// while allArgs keeps the text as given.
   		selectedArgs.add(HwTarget.findValueByDescription(attr, value));
   	    }
   	}
   
   	void setFrequency(String value) {
   	    final String FREQ = "PARAM.FREQUENCY";
   	    boolean added = false;
   	    for (int i = 0; i < allArgs.size(); i++) {
   		if (((String) allArgs.get(i)).compareTo(FREQ) == 0) {
   		    // ++i steps from the matching key to its value slot, which is overwritten; only the
   		    // first match changes, and with no match the pair is appended.
   		    allArgs.set(++i, value);
   		    added = true;
   		    break;
   		}
   	    }
   	    if (!added) {
   		allArgs.add(FREQ);
   		allArgs.add(value);
   	    }
   	    added = false;
   	    for (int i = 0; i < selectedArgs.size(); i++) {
   		if (((String) selectedArgs.get(i)).compareTo(FREQ) == 0) {
   		    selectedArgs.set(++i, value);
   		    added = true;
   		    break;
   		}
   	    }
   	    if (!added) {
   		selectedArgs.add(FREQ);
   		selectedArgs.add(value);
   	    }
   	}
   
   	void clearArgs() {
   	    selectedArgs.clear();
   	    allArgs.clear();
   	}
   
   	boolean isValid() {
   	    return serverHost.length() > 0 && selectedHandle.length() > 0;
   	}
   
   	LinkKey getServer() {
   	    return targetServer;
   	}
   
   	String getServerName() {
   	    return serverHost + ":" + serverPort;
   	}
   
   	String getUrl() {
   	    return url;
   	}
    
}
