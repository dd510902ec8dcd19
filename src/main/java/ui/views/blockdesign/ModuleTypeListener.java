/*
 * Rebuilds the add-module dialog's list whenever a different module type is picked in the combo
 * box.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModuleTypeListener implements ActionListener
   {
   final AddModuleDialog owner;
   ModuleTypeListener(AddModuleDialog parent)
      {
      owner = parent;
      }

   @Override
   public void actionPerformed(ActionEvent e)
      {
      owner.refreshModuleList();
      }
   }
