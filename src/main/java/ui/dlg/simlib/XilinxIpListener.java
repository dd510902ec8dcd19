/*
 * Copies the IP-compile checkbox into the compile options and rebuilds the command preview
 * whenever the checkbox fires a change event.
 */
package ui.dlg.simlib;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class XilinxIpListener implements ChangeListener {

    final CompileSimlibDialog dialog;

    XilinxIpListener(final CompileSimlibDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void stateChanged(ChangeEvent ce) {
        this.dialog.updateXilinxIp();
        this.dialog.buildCommand();
    }
    
}
