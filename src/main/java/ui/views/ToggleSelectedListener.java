/*
 * Each action event flips the console's pauseButton by reading its current selected state, so two
 * events in a row restore the original state.
 */
package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Toggles the selection of the console's pause button.
 */
class ToggleSelectedListener implements ActionListener {
    ToggleSelectedListener(TclConsoleView console) {
        this.console = console;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        console.pauseButton.setSelected(!console.pauseButton.isSelected());
    }

    private final TclConsoleView console;
}
