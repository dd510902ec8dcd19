/*
 * Runnable that hands the pending upgrade list and the opt-out list to the view's upgrade command
 * and then runs it.
 */
package ui.views.ipstatus;

import java.util.ArrayList;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.views.ipactions.UpgradeIpCommand;

class UpgradeCommandTask implements Runnable {
    UpgradeCommandTask(IpStatusTablePanel o, ArrayList upgrade, ArrayList optout) {
        owner = o;
        upgradeList = upgrade;
        optOutList = optout;
    }
    public void run() {
        // Does nothing only when both lists are empty; one upgrade with zero opt-outs still runs
        // the command.
        if (upgradeList.size() > 0 || optOutList.size() > 0) {
            CommandHandler command2 = owner.view.findCommand(ActionCommand.UPGRADE_IP);
            
            // Both lists are set before runCommand so the command runs with them in place; a
            // missing command or one of another type is skipped silently.
            if (command2 != null && command2 instanceof UpgradeIpCommand) {
                ((UpgradeIpCommand) command2).setPendingUpgrades(upgradeList);
                ((UpgradeIpCommand) command2).setOptedOutIps(optOutList);
                command2.runCommand();
            }
        }
    }
    final ArrayList upgradeList;
    final ArrayList optOutList;
    final IpStatusTablePanel owner;
}
