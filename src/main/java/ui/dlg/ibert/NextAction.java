/*
 * Handles the Next button on the hardware server page. It validates the host and port, then either
 * moves on to the settings page or opens a new hardware server connection. The checks run in
 * order: a running long task ends the handler silently, and then an invalid host, a previously
 * seen host or an empty port each show an error and stop. If the host equals the last synced host
 * and the model still holds a server host, the wizard just advances. Otherwise the model is
 * cleared, any conflicting or current server is handled, and an OpenServerTask runs in a
 * TaskDialog with the address host:port.
 */
package ui.dlg.ibert;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import ui.data.common.ProjectSettings;
import ui.data.labtools.LabTools;
import ui.data.labtools.LinkKey;
import ui.cmd.HwCommands;
import ui.dlg.common.TaskDialog;
import ui.frmwork.HTclEventBroker;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;

class NextAction extends AbstractAction {
    final HardwareServerPage page;

    NextAction(HardwareServerPage page, String s) {
        super(s);
        this.page = page;
    }

    public void actionPerformed(ActionEvent evt) {
        if (HSystem.checkLongTaskRunning(page.owner)) {
            return;
        }

        String hostName = page.getHostName();
        if (!Strings.isValid(hostName)) {
            MessageDialogs.showTypedMessage(page.owner.parentWindow.getTopLevelFrame(),
                    "Invalid host name. Enter a valid remote host name or select 'Local Server' before proceeding.",
                    "Invalid Host Name", JOptionPane.ERROR_MESSAGE);
        } else if (page.isSeenName(hostName)) {
            MessageDialogs.showTypedMessage(page.owner.parentWindow.getTopLevelFrame(),
                    "SmartLynq update failed previously. You must use the TCL command line to connect and " +
                    "debug your SmartLynq cable.",
                    "Connect to SmartLynq", JOptionPane.ERROR_MESSAGE);
        } else {
            String port = page.portField.getText();
            if (!Strings.isValid(port)) {
                MessageDialogs.showTypedMessage(page.owner.parentWindow.getTopLevelFrame(),
                        "Invalid port for remote host. Enter a valid port number, e.g. 3121.",
                        "Invalid Port", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // This is the reuse path: the host is unchanged since the last sync and the model
            // already has a server host, so no reconnect happens.
            if (page.lastHostName.compareTo(hostName) == 0 &&
                    Strings.isValid(page.owner.model.serverHost)) {
                page.wizard.setCurrentPage(page.owner.settingsPage);
            } else {
                page.owner.model.clear();
                LinkKey server = LabTools.getCurrentServer();
                // The owner stops listening before a current server may be closed below.
                HTclEventBroker.sharedInstance().removeListener(page.owner);
                if (server == null) {
                    if (page.isAlreadyConnected(server, hostName)) {
                        return;
                    }
                } else if (server != null) {
                    if (ProjectSettings.isEnableMultipleCables()) {
                        if (page.isAlreadyConnected(null, hostName)) {
                            return;
                        }
                    } else if (LabTools.isServerOfType(server, hostName)) {
                        page.showDuplicateHostError();
                        return;
                    } else {
                        HTclEventBroker.sharedInstance().setOneListener(null);
                        HwCommands.closeServerCommand(server.getServerName(), true);
                        HTclEventBroker.sharedInstance().setOneListener(page.owner.oneListener);
                    }
                }
                // For example, host "lab1" and port "3121" give "lab1:3121"; in local mode the
                // host part is "localhost".
                String portNumber = hostName + ":" + port;
                try {
                    OpenServerTask task = new OpenServerTask(page.owner, portNumber);
                    TaskDialog dialog = new TaskDialog(page.owner, task, false);
                    // Any exception from creating or starting the task is swallowed, and the page
                    // stays as it is.
                    dialog.startLongTask();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
