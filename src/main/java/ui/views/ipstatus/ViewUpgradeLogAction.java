/*
 * Action that shows the upgrade log of the IP on a given row through
 * VersionInfoCommand.showChangeLog.
 */
package ui.views.ipstatus;

import com.jidesoft.grid.Row;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.views.ipactions.VersionInfoCommand;
import ui.resource.PaResourceKeys;

class ViewUpgradeLogAction extends AbstractAction {
    ViewUpgradeLogAction(IpStatusTablePanel o, String name, Row row1) {
        super(name);
        owner = o;
        row = row1;
    }
    public void actionPerformed(ActionEvent e) {
        // The row must be an IpTreeTableRow with a non-null summary, or the cast or the call
        // throws.
        VersionInfoCommand.showChangeLog(owner.getView(),
                ((IpTreeTableRow) row).getSummaryInst().getIpComponentName(),
                ((IpTreeTableRow) row).getSummaryInst().getUpgradeLog(), PaResourceKeys.IPStatusTablePanel_VIEW_UPGRADE_LOG);
    }
    final Row row;
    final IpStatusTablePanel owner;
}
