/*
 * Opens the selected simulation object's source file at its recorded line when the file link is
 * clicked. It reads the file name and line number from the owning panel's current simObject at
 * click time, so it follows the latest selection.
 */
package ui.dlg.simulation2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class SimulationObjectFileListener implements ActionListener {

    final SimulationObjectPropPanel owner;
    
    SimulationObjectFileListener(SimulationObjectPropPanel owner) {
        this.owner=owner;
    }
    
    public void actionPerformed(final ActionEvent evt) {
        owner.view.getProjectWorkspace().openFileAtLine(new File(owner.simObject.getFileName()), false, owner.simObject.getLineNumber());
    }
    
}
