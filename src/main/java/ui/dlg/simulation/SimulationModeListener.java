/*
 * Runs on every change to the mode combo of a RunSimulationDialog. It acts only when the project
 * restricts the behavioral simulation type and does not make the type selectable. In that case the
 * type items and combo are disabled in Behavioral mode and enabled in any other mode.
 */
package ui.dlg.simulation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SimulationModeListener implements ActionListener {

  SimulationModeListener(RunSimulationDialog dialog) {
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

    if (this.dialog.m_project.restrictsBehavioralSimulationType() &&
        !this.dialog.m_project.isSimulationTypeSelectable())
    {
        dialog.timingItem.setEnabled(!dialog.isBehavioralMode());
        dialog.functionalItem.setEnabled(!dialog.isBehavioralMode());
        dialog.simulationTypeCombo.setEnabled(!dialog.isBehavioralMode());
        if (dialog.isBehavioralMode())
        {
            // Behavioral mode forces the type to Functional (index 0), so a leftover Timing choice
            // is not shown.
            dialog.simulationTypeCombo.setSelectedIndex(0);
        }
    }
  }

  final RunSimulationDialog dialog;
}
