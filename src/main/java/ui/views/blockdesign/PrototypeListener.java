/*
 * On every action, sets the combo box's prototype display value to the item currently selected, so
 * the combo is sized from that entry.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.combobox.HComboBox;

class PrototypeListener
   implements ActionListener
{
   final HComboBox modeCombo;
   final AddressTreeController host;

   PrototypeListener(AddressTreeController controller, HComboBox modeCombo)
   {
      this.host = controller;
      this.modeCombo = modeCombo;
   }

   /**
    * Invoked when an action occurs.
    */
   public void actionPerformed(ActionEvent ev)
   {
      modeCombo.setPrototypeDisplayValue(modeCombo.getSelectedValue());
   }
}
