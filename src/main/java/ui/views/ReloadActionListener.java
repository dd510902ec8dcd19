/*
 * Connects any action event to the console's confirmClearOutput call; the event's details are
 * ignored and nothing else is done.
 */
package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Asks the console to confirm clearing its output.
 */
class ReloadActionListener implements ActionListener {
    ReloadActionListener(TclConsoleView console) {
        this.console = console;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        console.confirmClearOutput();
    }
    
    private final TclConsoleView console;
}
