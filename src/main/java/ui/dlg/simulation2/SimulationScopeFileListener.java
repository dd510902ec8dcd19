/*
 * Opens the selected scope's source file at its recorded line when the file link is clicked. It
 * reads the file name and line number from the owning panel's current simScope at click time, so
 * it follows the latest selection.
 */
package ui.dlg.simulation2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class SimulationScopeFileListener implements ActionListener {

    final SimulationScopePropPanel owner;
    
    SimulationScopeFileListener(SimulationScopePropPanel owner) {
        this.owner=owner;
    }
    
    public void actionPerformed(final ActionEvent evt) {
        owner.view.getProjectWorkspace().openFileAtLine(new File(owner.simScope.getFileName()), false, owner.simScope.getLineNumber());
    }
    
}
