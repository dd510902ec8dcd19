/*
 * Background task that upgrades the IPs returned by get_ips by running the Tcl command upgrade_ip
 * [get_ips] through the shared CommandsProcessor, with its progress bar shown immediately;
 * MenuItemFactory.runUpgradeIp starts it.
 */
package ui.views.commands;

import ui.CommandsProcessor;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

class UpgradeIpTask extends BackgroundTask
{

   UpgradeIpTask(ViewContext2 viewContext)
   {
      super(viewContext);
   }

   public String getTaskTitle()
   {
      return "Upgrade IP";
   }
   public String getTaskInitialMessage()
   {
      return "Upgrading IPs...";
   }
   public void runTask()
   {
      CommandsProcessor.sharedInstance().execTclCommand("upgrade_ip [get_ips]");
   }
   public boolean showProgressBarImmediately()
   {
      return true;
   }

}
