/*
 * Background task that runs the wizard's port placement and reports how many ports were placed.
 * The constructor subscribes to location constraint add and remove events on the design.
 * handleTclEvent records a count from add events while runTask works, and endTask unsubscribes and
 * shows the result before closing the wizard.
 */
package ui.dlg.signalprops;

import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.PACommandsProcessor;
import ui.cmd.PortCommands;
import ui.data.common.TaskStatus;
import ui.data.device.collections.PlaceLocVector;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.utils.swing.MessageDialogs;
import ui.views.messages.BackgroundTask;

/**
 * Task to place the selected ports.
 * It also displays a message about the number of placed ports.
 *
 */
class PlacePortsTask extends BackgroundTask implements HTclEventListener {


    private int placedCount; // Number of placed ports

    final AutoplacePortsWizard wizard;

    PlacePortsTask(AutoplacePortsWizard wizard) {
        super();
        this.wizard = wizard;

        HTclEventBroker b = HTclEventBroker.sharedInstance();
        b.addListener(RDITclEventType.LOC_CONSTRAINT_ADD, wizard.design, this);
        b.addListener(RDITclEventType.LOC_CONSTRAINT_REMOVE, wizard.design, this);
    }

    @Override
    public String getTaskTitle() {
        return "Autoplace I/O Ports";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Placing ports...";
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void handleTclEvent(HTclEvent event) {
        if((RDITclEventType)event.getType() == RDITclEventType.LOC_CONSTRAINT_ADD) {
            // Each add event replaces the count with the size of the location vector built from
            // the event's data, so the last add event seen decides the reported number; remove
            // events are received but not counted.
            placedCount = new PlaceLocVector(event.getDataCPtr(1), false).size();
        }
    }

    @Override
    public void runTask() {
        PortCommands cmd = new PortCommands();
        ArrayList pp = wizard.summaryPage.portsToPlace();
        // Already placed ports are unplaced first, inside a command group that is only opened when
        // there is something to unplace and is closed after the autoplace below.
        if(pp.size() > 0) {
            ((PACommandsProcessor)CommandsProcessor.sharedInstance()).startCommandGroup(wizard.design);
            ArrayList places = new ArrayList();
            places.addAll(pp);
            cmd.unplacePorts(wizard.design, places);

        }
        // When canFinish holds, null is passed in place of a port list; otherwise the summary
        // page's computed ports are passed.
        if (wizard.summaryPage.canFinish()) {
            cmd.autoPlacePorts(wizard.design, null, wizard.selectionPage.excludesUnconnected(), false);
        } else {
            cmd.autoPlacePorts(wizard.design, wizard.summaryPage.ports, wizard.selectionPage.excludesUnconnected(), false);
        }
        if(pp.size() > 0) {
            CommandsProcessor.sharedInstance().finishCommandGroup();
        }
    }

    @Override
    public void endTask(int status) {

        HTclEventBroker.sharedInstance().removeListener(this);

        if (status == TaskStatus.FAILED) {
            wizard.closeWithoutPlacing();
        } else {
            // Example: 7 placeable ports with 5 placed gives the warning "5 of 7 I/O ports were
            // placed." plus a newline, while 1 of 1 gives the information message "1 of 1 I/O port
            // was placed."
            int totalCount = wizard.summaryPage.totalCount - wizard.summaryPage.unplaceableCount;
            String objectName = placedCount == 1? "I/O port": "I/O ports";
            String is = placedCount == 1? "was": "were";
            String message = placedCount + " of " + totalCount + " "
                + objectName + " " + is + " placed.";
            final int messageType = placedCount < totalCount? JOptionPane.WARNING_MESSAGE: JOptionPane.INFORMATION_MESSAGE;
            if (placedCount < totalCount) {
                message += "\n";
            }

            final String finalMessage = message;
            // The message is shown later on the Swing event thread, and the wizard is then closed
            // through closeWithoutPlacing so that close does not start another task.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    MessageDialogs.showTypedMessage(wizard, finalMessage, "Autoplace I/O Ports", messageType);
                    wizard.closeWithoutPlacing();
                }
            });
        }
    }


}
