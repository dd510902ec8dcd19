/*
 * Adapts the main window to the StatusBarDisplay interface by showing each message through the
 * window's displayStatus.
 */
package ui;

import ui.utils.StatusBarDisplay;

class StatusBarMessageDisplay implements StatusBarDisplay {

    final MainWindow mainWindow;

    StatusBarMessageDisplay(final MainWindow window) {
        this.mainWindow = window;
        }

    public void displayMsgOnStatusBar(final String msg) {
        mainWindow.displayStatus(msg);
    }

}
