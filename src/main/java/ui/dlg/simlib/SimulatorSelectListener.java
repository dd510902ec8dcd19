/*
 * On each simulator selection, updates the simulator name and both path fields, then rebuilds the
 * command so the new paths appear in it.
 */
package ui.dlg.simlib;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SimulatorSelectListener implements ActionListener {

    final CompileSimlibDialog dialog;

    SimulatorSelectListener(final CompileSimlibDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Invoked when an action occurs.
     */
    @Override
    public void actionPerformed(final ActionEvent event) {
        this.dialog.updateSimulatorSelection(true);
        this.dialog.buildCommand();
    }
}
