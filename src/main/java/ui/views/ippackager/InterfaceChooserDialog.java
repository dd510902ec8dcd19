package ui.views.ippackager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

import ui.data.common.collections.StringVector;
import ui.data.coregen.AbstractionDefinition;
import ui.data.coregen.BusInterface;
import ui.data.coregen.IPPort;
import ui.data.coregen.IPPortVector;
import ui.data.coregen.ProjectCommands;
import ui.dlg.definition.create.BusDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.MessageDialogs;
import ui.views.packager.IpPackagerView;

/**
 * Display a pop up interface list to the user to allow them to select the interface(s)
 * they want to 'infer' out of a set of selected ports.
 * 
 *
 */
class InterfaceChooserDialog extends ui.dlg.coregen.icon.InterfaceChooserDialog {
	
	private final List ports; 
	private IpPackagerView busEditor;

	
	InterfaceChooserDialog (IpPackagerView busEditor, List ports) {
		super (busEditor.getPackagerTab());
		this.busEditor = busEditor;
		this.ports = ports;
	}
	
	@Override
	protected String getInfoText() {
		return "Choose zero or more interfaces to infer from your IP. If you do not select any interfaces it will try to automatically infer based on your IP's port names.";
	}

	@Override
	protected HResource getInfoResource() {
		return ResourceStrings.AutoInferInterfaceHandler_CHOOSE_ZERO_OR_MORE_INTERFACES_TO_INFER;
	}
	
	/**
	 * Called when user wants to proceed with Auto Infer Interface operations
	 *
	 */
	@Override
	public void onOK() {
		ArrayList interfaces = getSelectedInterfaces();
		// The single-interface path needs at least one port and exactly one chosen interface; zero
		// or several interfaces go to the else branch.
		if(ports.size() > 0 && interfaces.size() == 1) {
			//Infer one interface from the selected ports. If it succeeds, open the same dialog
			//as for adding an interface, so the user can review it before it is added to the
			//current Packaged IP
			IPPortVector inputPorts = new IPPortVector();
			BusInterface busInterface = null;
			// Non-IPPort elements of the selection are skipped.
			for (Iterator iterator = ports.iterator(); iterator.hasNext();) {
				Object port = iterator.next();
				if(port instanceof IPPort) {
					inputPorts.add((IPPort)port);
				}
			}
			
			// Base OK processing happens before inference, so it runs even when nothing is
			// inferred.
			super.onOK();

			try { 
				busInterface = ProjectCommands.inferBusInterface(busEditor.getCurrentIp(), inputPorts, ((AbstractionDefinition)interfaces.get(0)).getVLNV().getKey());
			} catch(Exception e) {
				// A thrown exception counts as no result and leads to the message below.
				busInterface = null;
			}
			if(busInterface != null) {
				BusDialog dialog = new BusDialog(busEditor, busInterface);
				dialog.showDialog();
			} else {
				MessageDialogs.showTypedMessage(busEditor, "No interface was inferred based on selected ports. Manually identify the bus interface ports through the Add Bus Interface option.", "Interface", JOptionPane.INFORMATION_MESSAGE);
			}
				
		} else {
			//No ports, or zero or several interfaces: infer the selected interfaces directly
			ArrayList allInterfaces = new ArrayList(interfaces.size());
			
			// With none chosen an empty list is passed; per the info text, inference then goes by
			// port names.
			try {
				for(Iterator iterator = interfaces.iterator(); iterator.hasNext();) {
					AbstractionDefinition abstractedDef = (AbstractionDefinition)iterator.next();
					allInterfaces.add(abstractedDef.getVLNV().getKey());
				}
				StringVector stringInterfaces = new StringVector(allInterfaces);
				ProjectCommands.inferBusInterfaces(busEditor.getCurrentIp(), stringInterfaces);
			} catch (Exception ee) {
			}
			
			// Runs whether or not inference threw, since the catch above does not return.
			super.onOK();
		}

	}
	
	@Override
	public void dispose() {
		// Subclass cleanup runs before the base dispose.
		cleanup();
		super.dispose();
	}	
}
