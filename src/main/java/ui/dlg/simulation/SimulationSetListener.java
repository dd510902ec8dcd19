/*
 * Runs whenever the simulation set selection changes. It reloads the dialog's top module field
 * with the newly selected set's RTL top module, replacing any name the user typed.
 */
package ui.dlg.simulation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.rtl.RtlModule;

class SimulationSetListener implements ActionListener {

  SimulationSetListener(RunSimulationDialog dialog) {
    super();
    this.dialog = dialog;
  }

  /*
   * (non-Javadoc)
   * @see
   * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
   * )
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    
    RtlModule rtlModule = dialog.getSelectedSet().getRtlModule();
    dialog.topModuleField.setTopModuleName(rtlModule.getTopModule());
  }

  final RunSimulationDialog dialog;

}
