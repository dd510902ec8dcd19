/*
 * Message dialog shown for critical messages raised during automation. Its error text says whether
 * connection or block automation was running, based on the controller's interfaceMode, and its
 * cancel button is hidden.
 */
package ui.views.blockdesign;

import java.awt.Component;

import ui.resource.ResourceStrings;
import ui.views.messages.MessageDialog;
import ui.views.messages.MessageListener;
import ui.views.save.PlanAheadTab;

public class CriticalMessagesDialog extends MessageDialog
{
   final AddressTreeController host;

   public CriticalMessagesDialog(AddressTreeController controller, Component c, PlanAheadTab tab,
                                 String description, MessageListener ml)
   {
      super(c, "Critical Messages", tab, description, ml, ResourceStrings.ApplyRSBMultiAutomationDialog_CRITICAL_MESSAGES);
      this.host = controller;
      // Rebuilt here because initErrorString does nothing while host is still null.
      initErrorString();
      showErrorString();
      updateCancelButton();
   }

   protected void initErrorString()
   {
      if (host == null) return; // unbound while the base constructor runs
      // For example, with interfaceMode true the text ends "while running connection automation.";
      // otherwise it ends "while running block automation."
      m_errorStr = getErrorPreamble(true, false) + " while running " +
                   (host.interfaceMode ==  true ? "connection" : "block") +
                   " automation.";
   }

   protected void updateCancelButton()
   {
      // The user can only acknowledge the messages, not cancel.
      m_cancelButton.setVisible(false);

   }
}
