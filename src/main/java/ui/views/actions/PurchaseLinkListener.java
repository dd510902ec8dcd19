/*
 * Opens the address shown as the purchase button's text through the environment utilities' HTML
 * opener, with the workspace's top-level frame as parent; setIp puts the IP's advertisement URL
 * there.
 */
package ui.views.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.common.EnvUtils;
import ui.utils.HSystem;

class PurchaseLinkListener implements ActionListener
{
   final CoreDetailsView owner;
   
   PurchaseLinkListener(CoreDetailsView owner)
   {
      this.owner = owner;
   }
   
   @Override
   public void actionPerformed(ActionEvent ae)
   {
      EnvUtils envUtils = HSystem.getEnvUtils();
      String url = owner.purchaseButton.getText();
      envUtils.openHTML(owner.workspace.getTopLevelFrame(), url);
   }

}
