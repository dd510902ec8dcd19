/*
 * Action listener that, on any event, calls HSystem.exit with the exit code fixed at construction
 * and a null second argument.
 */
package ui.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExitActionListener implements ActionListener
{
    final int exitCode;
    
    ExitActionListener(final int exitCode) {
        super();
        this.exitCode = exitCode;
    }
    
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        HSystem.exit(this.exitCode, null);
    }
}
