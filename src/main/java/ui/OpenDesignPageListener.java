/*
 * Opens the design section of the site in a browser: each click appends the design path to the
 * HSystem base address and calls openHTML with the window as parent.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.HSystem;

class OpenDesignPageListener implements ActionListener {

    final MainWindow   mainWindow;

    OpenDesignPageListener(final MainWindow window)
        {
        this.mainWindow   = window;
        }

    public void actionPerformed(final ActionEvent event)
        {
        final String url = HSystem.getXilinxUrl() + "design";
        HSystem.getEnvUtils().openHTML(mainWindow, url);
        }
    }
