/*
 * Watches a simulation-set combo box and asks the combo to prompt for a new set when the selected
 * item is the string "Create Simulation Set...", compared ignoring case. Other selections,
 * including items that are not strings, are ignored.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SimulationSetListener implements ActionListener {

  SimulationSetListener(SimSetComboBox combo, SaveBlockDesignDialog dialog) {
    this.combo = combo;
    this.dialog = dialog;
  }

  /** ActionListener implementation **/
  public void actionPerformed(ActionEvent ae) {
    if (combo.getSelectedItem() instanceof String && 
        ((String) combo.getSelectedItem()).equalsIgnoreCase("Create Simulation Set...")) {
      combo.promptNewSimSet();
    }
  }

  final SaveBlockDesignDialog dialog;

  final SimSetComboBox combo;
}
