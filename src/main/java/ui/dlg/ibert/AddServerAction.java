/*
 * Handles the targets panel's add-server button. For the "new" command it asks for a host and port
 * in an AddServerDialog. Unless the dialog is cancelled, it starts a ServerConnectTask under a
 * TaskDialog, and ServerConnectListener handles the end of that task through this action's owner.
 */
package ui.dlg.ibert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.common.TaskDialog;
import ui.utils.HSystem;

class AddServerAction implements ActionListener {
    /**
     * Panel whose target model and selection ServerConnectListener updates after the connection
     * attempt ends.
     */
    final TargetChooserPanel owner;

    AddServerAction(TargetChooserPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent evt) {
        AddServerDialog addserverdlg;
        switch(evt.getActionCommand()) {
            case "new":
                addserverdlg = new AddServerDialog(HSystem.getActiveTopLevelWindow(), null);
                addserverdlg.showDialog();
                String servername = addserverdlg.getHost();
                String socket = addserverdlg.getPort();
                if (!addserverdlg.isOK()) {
                    return;
                }

                ServerConnectListener servconlistener = new ServerConnectListener(this);
                ServerConnectTask servconnector = new ServerConnectTask(servername, socket, servconlistener, false);
                TaskDialog connectingdlg = new TaskDialog(servconnector);
                connectingdlg.startLongTask();
        }

    }
}
