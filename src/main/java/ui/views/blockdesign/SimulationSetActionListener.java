/*
 * Listens to the simulation set combo. When the selected item is the String "Create Simulation
 * Set..." (compared ignoring case), it asks the combo to prompt for a new set name. DesignGroup
 * selections are ignored.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SimulationSetActionListener implements ActionListener
{
  final CreateBlockDesignDialog owner;
  final SimulationSetComboBox combo;

  SimulationSetActionListener(SimulationSetComboBox combo, CreateBlockDesignDialog owner)
  {
    this.combo = combo;
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    if (combo.getSelectedItem() instanceof String && 
        (((String) combo.getSelectedItem()).equalsIgnoreCase("Create Simulation Set...")))
      combo.promptForNewSimulationSet();
  }
}
