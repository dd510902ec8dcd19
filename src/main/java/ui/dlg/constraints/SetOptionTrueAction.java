/*
 * Action that calls the panel's setAllChecked with true, checking its entries whatever the event.
 */
package ui.dlg.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetOptionTrueAction implements ActionListener {

  final AbstractConstraintPanel dialog;

  
  SetOptionTrueAction(AbstractConstraintPanel dialog) {
    this.dialog=dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
      dialog.setAllChecked(true);
  }
}
