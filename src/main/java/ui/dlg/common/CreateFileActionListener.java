/*
 * Forwards a menu item's action to the owning panel's createFile, which runs the add flow in
 * create mode.
 */
package ui.dlg.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CreateFileActionListener implements ActionListener
{
   CreateFileActionListener(IpRepositoryPanel parentDialog)
   {
      dialog = parentDialog;
   }

   @Override
   public void actionPerformed(ActionEvent event)
   {
      dialog.createFile();
   }

   final IpRepositoryPanel dialog;
}
