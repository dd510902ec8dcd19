/*
 * Banner link action that gathers the supported families of the selected IP and shows them one per
 * line in an information dialog.
 */
package ui.views.actions;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import ui.data.common.collections.StringVector;
import ui.utils.swing.MessageDialogs;
import ui.views.BannerAction;

/**
 * The "Compatible Families" link of the details banner: lists the part families the selected IP
 * supports, from the view's top-level frame.
 */
class CompatibleFamiliesListener extends BannerAction
{
   final CoreDetailsView owner;

   CompatibleFamiliesListener(CoreDetailsView owner)
   {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent ae)
   {
      // The banner with this link is shown only for a selected IP, but the selection may be gone.
      if (owner.selectedIp == null)
         return;

      // Filled by the IP as an output argument.
      StringVector families = new StringVector();
      owner.selectedIp.getSupportedFamilies(families);
      // Puts a newline before every family but the first; e.g. two families A and B give "A\nB".
      StringBuilder text = new StringBuilder();
      for (String family : families)
      {
         if (text.length() > 0)
            text.append("\n");
         text.append(family);
      }
      // An IP with no families gives an empty message, and the dialog still opens.
      MessageDialogs.showTypedMessage(owner.workspace.getTopLevelFrame(), text.toString(),
                                      "Compatible Families", JOptionPane.INFORMATION_MESSAGE);
   }

}
