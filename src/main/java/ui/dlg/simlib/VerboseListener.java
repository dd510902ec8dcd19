/*
 * Copies the verbose checkbox into the compile options and rebuilds the command preview whenever
 * the checkbox fires a change event.
 */
package ui.dlg.simlib;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class VerboseListener implements ChangeListener {

    final CompileSimlibDialog dialog;

    VerboseListener(final CompileSimlibDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void stateChanged(ChangeEvent ce) {
        this.dialog.updateVerbose();
        this.dialog.buildCommand();
    }
    
}
