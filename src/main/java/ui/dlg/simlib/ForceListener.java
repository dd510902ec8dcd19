/*
 * Copies the overwrite checkbox into the compile options and rebuilds the command preview on each
 * change event.
 */
package ui.dlg.simlib;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ForceListener implements ChangeListener {

    final CompileSimlibDialog dialog;

    ForceListener(final CompileSimlibDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void stateChanged(ChangeEvent ce) {
        this.dialog.updateForce();
        this.dialog.buildCommand();
    }
    
}
