/*
 * Keeps the 32-bit flag in the compile options in step with its checkbox and rebuilds the command
 * preview on each change event.
 */
package ui.dlg.simlib;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class Bit32Listener implements ChangeListener {

    final CompileSimlibDialog dialog;

    Bit32Listener(final CompileSimlibDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void stateChanged(ChangeEvent ce) {
        this.dialog.update32Bit();
        this.dialog.buildCommand();
    }
    
}
