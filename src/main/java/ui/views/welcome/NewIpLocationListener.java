/*
 * Runs the NEW_IP_LOCATION command picked from the IP catalog popup. It reaches the view through
 * the popup listener, looks up the handler in the view's tab and then in the main window's
 * PlanAhead tab, and runs it only when the handler reports that it can run.
 */
package ui.views.welcome;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.views.BaseTab;

class NewIpLocationListener implements ActionListener {
    final IpCatalogPopupListener parent;

    NewIpLocationListener(IpCatalogPopupListener parent) {
        this.parent = parent;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        CommandHandler handler = parent.owner.tab.findCommand(ActionCommand.NEW_IP_LOCATION);
        BaseTab planAheadTab = parent.owner.tab.getMainWindow().getPlanAheadTab();
        if (handler == null) {
            handler = planAheadTab.findCommand(ActionCommand.NEW_IP_LOCATION);
        }
        if (handler.canRunCommand()) {
            handler.runCommand();
        }
    }
}
