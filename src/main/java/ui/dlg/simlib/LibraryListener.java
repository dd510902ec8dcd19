/*
 * On each selection action in the library combo, copies the chosen library into the options, then
 * rebuilds the command preview from them.
 */
package ui.dlg.simlib;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LibraryListener implements ActionListener {

    final CompileSimlibDialog dialog;

    LibraryListener(final CompileSimlibDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Invoked when an action occurs.
     */
    @Override
    public void actionPerformed(final ActionEvent event) {
        this.dialog.updateLibrary();
        this.dialog.buildCommand();
    }
}
