/*
 * Applies the Enabled checkbox straight to the panel's selected interface through
 * DesignCommands2.setPfmInterface, using the view's project and design source.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.cmd.DesignCommands2;

class EnabledCheckListener implements ActionListener
   {
   final PlatformInterfacePropertiesPanel owner;
   EnabledCheckListener(PlatformInterfacePropertiesPanel parent)
      {
      owner = parent;
      }

   @Override
   public void actionPerformed(ActionEvent e)
      {
      DesignCommands2.setPfmInterface(owner.view.getProject(), owner.view.getDesign().getDesignSource(), owner.selectedInterface, owner.enabledCheckBox.isSelected());
      }
   }
