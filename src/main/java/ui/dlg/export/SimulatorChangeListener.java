/*
 * Action listener shared by the simulator combo and the checkboxes. Only a combo change resets the
 * library field and the OK button, while every action refreshes the command.
 */
package ui.dlg.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SimulatorChangeListener implements ActionListener {
  final ExportSimulationDialog owner;
  
  SimulatorChangeListener(ExportSimulationDialog owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    if (e.getSource().equals(owner.simulatorCombo)) {
      owner.updateFieldsForSimulator();
      owner.updateOkButton();
    }
    owner.updateCommand();    
   
  }
}
