/*
 * Handler for Check All: it selects every checkbox stored as a key in the dialog's optionValues
 * map. It then enables OK because options are now chosen.
 */
package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import ui.utils.swing.checkbox.ResourceCheckBox;

class CheckAllListener implements ActionListener {
  final ConfigDialog dialog;
  
  CheckAllListener(ConfigDialog in_dialog) {
    this.dialog = in_dialog;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    for (Iterator iterator = this.dialog.optionValues.keySet().iterator(); iterator.hasNext(); ) {
      ResourceCheckBox cb = (ResourceCheckBox)iterator.next();
      cb.setSelected(true);
    } 
    this.dialog.m_okButton.setEnabled(true);
  }
}
