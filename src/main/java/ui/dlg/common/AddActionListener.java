/*
 * Forwards a menu item's action to the owning panel's addFiles in plain add mode, which opens the
 * chooser.
 */
package ui.dlg.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddActionListener implements ActionListener
{
   AddActionListener(IpRepositoryPanel parentDialog)
   {
      dialog = parentDialog;
   }

   @Override
   public void actionPerformed(ActionEvent event)
   {
      dialog.addFiles(false);
   }

   final IpRepositoryPanel dialog;
}
