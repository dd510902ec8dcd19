/*
 * Connects dragged ports or interfaces to a drop target as a background task started from the
 * signal tree panel. runTask picks its path by target type. For a non-sink attachment, its net is
 * rebuilt over all dragged attachments. For a multi-connect interface, it is joined to each
 * compatible dragged interface. For a single-connect interface, it is joined to the first dragged
 * item after that item's old connection is deleted. Commands that belong together are wrapped in
 * one command group of the shared commands processor, and when the task ends the dragged items
 * become the view's selection.
 */
package ui.views.blockdesign;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import ui.CommandsProcessor;
import ui.cmd.DesignCommands2;
import ui.data.Selectable;
import ui.data.model.Attachment;
import ui.data.model.Interface;
import ui.data.model.ObjectFactory;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

class ConnectPortsTask extends BackgroundTask {

    // Members
    //--------

    final Selectable target;
    /**
     * Dragged objects as handed over by the drop; they may mix types, so each branch of runTask
     * filters or casts them.
     */
    final Collection ports;
    final SignalTreePanel panel;

    
    // Construction
    //-------------
    
    ConnectPortsTask(SignalTreePanel panel, ViewContext2 view, Selectable target, Collection ports) {
        super(view);
        this.panel = panel;
        this.target = target;
        this.ports = ports;
    }

    
    // Operations
    //-----------

    @Override
    public String getTaskTitle() {
        return "Connecting Ports";
    }

    @Override
    public String getTaskInitialMessage() {
        // With a view mode whose display name is "Clock", the message reads "Connecting clock
        // ports...".
        return "Connecting " + panel.viewMode.getDisplayName().toLowerCase() + " ports...";
    }

    @Override
    public void runTask() {
        super.runTask();    
        if (target instanceof Attachment) {
        	Attachment pin = (Attachment) target;
        	// Sink targets are skipped, so a drop that lands on a sink attachment connects
        	// nothing.
        	if (!ObjectFactory.isSink(pin)) {
        		// Only attachments among the dragged objects are passed to reconnectNet; objects
        		// of other types are left out.
        		ArrayList attList = new ArrayList(ports.size());
        		Iterator it = ports.iterator();
        		while(it.hasNext()) {
        		    Selectable port = (Selectable)it.next();
        			if (port instanceof Attachment) {
        				Attachment att = (Attachment)port;
        				attList.add(att);
        			}
        		}
        		DesignCommands2.reconnectNet(panel.designWindow.getProject(), panel.designWindow.getBlockDesign(), pin, attList);
        	}
        } else if (target instanceof Interface) {
            Interface bif = (Interface) target;
            if (bif.canMultiConnect())
            {
                // Support for multi-connect interfaces.
            	// if there is more than one port in the list, use a command group
                boolean useCommandGroup = (ports.size() > 1);
                // The same flag guards both startCommandGroup and finishCommandGroup, so each
                // group opened here is closed after the loop.
                if (useCommandGroup) {
                	CommandsProcessor.sharedInstance().startCommandGroup();
                }
                
                for (Iterator it = ports.iterator(); it.hasNext(); ) {
                    Selectable obj = (Selectable) it.next();
                    StringBuffer err = new StringBuffer();
                    // Each dragged interface is checked against the block design before
                    // connecting; incompatible ones are skipped, and the reason written to err is
                    // not shown.
                    if (obj instanceof Interface && panel.designWindow.getBlockDesign().canConnectBifs(bif, (Interface) obj, err)) {
                        DesignCommands2.connectIntfPins(panel.designWindow.getProject(), panel.designWindow.getBlockDesign(), bif, (Interface) obj);
                    }
                }
                if (useCommandGroup) {
                	CommandsProcessor.sharedInstance().finishCommandGroup();
                }
            }
            else
            {
                // support for single-connect interfaces: drop the existing connection first
                Interface nif = (Interface)ports.iterator().next();
                
                boolean useCommandGroup = false;
                // An existing connection on the dragged interface is deleted first, and the delete
                // plus the new connect run as one command group; without an existing connection
                // only the connect runs, with no group.
                if (nif.getBifConnection() != null) {
                    useCommandGroup = true;
                    CommandsProcessor.sharedInstance().startCommandGroup();
                    DesignCommands2.deleteObjects(panel.designWindow.getProject(), panel.designWindow.getBlockDesign(), Collections.singletonList(nif.getBifConnection()));
                }
                DesignCommands2.connectIntfPins(panel.designWindow.getProject(), panel.designWindow.getBlockDesign(), bif, nif);
                if (useCommandGroup) {
                	CommandsProcessor.sharedInstance().finishCommandGroup();
                }
            }
        }
        
    }

    @Override
    public void endTask(int exitCode) {
        super.endTask(exitCode);
        // After the base class finishes, the view selection is replaced by the dragged ports,
        // whatever the exit code.
        panel.view.getSelection().replaceAll(ports.iterator(), panel);
    }
}
