/*
 * Records one component's mode choice. AutoConnectDialog gives each radio button its own instance,
 * and a click overwrites that component's entry in the dialog's selectedModes map.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.BoardComponent;
import ui.data.model.BITabComponentMode;

class ModeRadioListener implements ActionListener
{
   final AutoConnectDialog dialog;
   final BoardComponent component;
   final BITabComponentMode mode;

   ModeRadioListener(AutoConnectDialog dialog, BoardComponent component, BITabComponentMode mode)
   {
      this.dialog = dialog;
      this.component = component;
      this.mode = mode;
   }

   public void actionPerformed(ActionEvent e)
   {
      dialog.selectedModes.put(component, mode);
   }
}
