/*
 * Timer task that toggles the main window's status text. Each tick clears a non-empty status, or
 * shows the stored message with its persist flag when the status is empty. If the timer repeats,
 * the ticks alternate between the two.
 */
package ui;

import ui.utils.HTimer;
import ui.utils.Strings;

class StatusClearTimer extends HTimer {

    //
    // Instance data
    //

    final MainWindow mainWindow;

    final String statusMessage;

    final boolean statusPersist;

    StatusClearTimer(final MainWindow window,
                     final int initialDelay,
                     final boolean startImmediately,
                     final int taskDuration,
                     final String taskName,
                     final String message,
                     final boolean persist) {
        super(initialDelay, startImmediately, taskDuration, taskName);
        this.mainWindow = window;
        this.statusMessage = message;
        this.statusPersist = persist;
    }

    /**
     * For example, with status 'Saving' the ticks give empty text, then the stored message, then
     * empty text again.
     */
    public void timerActionPerformed() {

        if (mainWindow.isDead()) { // Timer Handler Guard
            setRepeats(false); // Disable repetition of the timer task
            stop(); // Prevent leaking timers
            return;
        }

        if (Strings.isValid(mainWindow.getStatus())) {
            mainWindow.displayStatus("");
        }
        else {
            mainWindow.displayStatus(statusMessage, statusPersist);
        }
    }
}
