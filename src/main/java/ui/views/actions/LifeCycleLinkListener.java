/*
 * Opens a fixed page of life-cycle definitions through the environment utilities' HTML opener,
 * with the workspace's top-level frame as parent, whenever the status link is clicked.
 */
package ui.views.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.HSystem;

class LifeCycleLinkListener implements ActionListener
{
   final CoreDetailsView owner;
   
   LifeCycleLinkListener(CoreDetailsView owner)
   {
      this.owner = owner; 
   }
   
   @Override
   public void actionPerformed(ActionEvent e)
   {
      HSystem.getEnvUtils().openHTML(owner.workspace.getTopLevelFrame(),
               "http://www.ip-vendor.example/ipcenter/ip_life_cycle_defns.htm");
   }

}
