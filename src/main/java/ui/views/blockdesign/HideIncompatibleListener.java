/*
 * Rebuilds the add-module dialog's list whenever the hide-incompatible checkbox is toggled.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideIncompatibleListener implements ActionListener
   {
   final AddModuleDialog owner;
   HideIncompatibleListener(AddModuleDialog parent)
      {
      owner = parent;
      }

   @Override
   public void actionPerformed(ActionEvent e)
      {
      owner.refreshModuleList();
      }
   }
