/*
 * Opens the answers index page in a browser: each click appends the index path to the HSystem base
 * address and passes it to openHTML, parented to the main window.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.HSystem;

class OpenSupportPageListener implements ActionListener {

    final MainWindow   mainWindow;

    OpenSupportPageListener(final MainWindow window)
        {
        this.mainWindow = window;
        }

    public void actionPerformed(final ActionEvent event)
        {
        final String url = HSystem.getXilinxUrl() + "support/answers/index.htm";
        HSystem.getEnvUtils().openHTML(mainWindow, url);
        }
    }
