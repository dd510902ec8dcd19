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

   ModeRadioListener(AutoConnectDialog param1, BoardComponent param2, BITabComponentMode param3)
   {
      this.dialog = param1;
      this.component = param2;
      this.mode = param3;
   }

   public void actionPerformed(ActionEvent e)
   {
      // Replaces any earlier choice for this component, so the map holds the last clicked mode.
      dialog.selectedModes.put(component, mode);
   }
}
