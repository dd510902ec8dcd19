/*
 * Action that calls the panel's setAllChecked with false, unchecking its entries whatever the
 * event.
 */
package ui.dlg.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetOptionFalseAction implements ActionListener {

  final AbstractConstraintPanel dialog;

  
  SetOptionFalseAction(AbstractConstraintPanel dialog) {
    this.dialog=dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
       
      dialog.setAllChecked(false);
  }
  
}
