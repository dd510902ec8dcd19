/*
 * Opens the support home page, building the address at click time so the current mode is read on
 * every click.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.HSystem;

/**
 * Open the default support page in the browser.
 */
class OpenSupportHomeListener implements ActionListener {

    final MainWindow mainWindow;

    OpenSupportHomeListener(final MainWindow     window)
        {
        this.mainWindow = window;
        }

    public void actionPerformed(final ActionEvent event) {
        String url = HSystem.getXilinxUrl();
        // In system-view mode the system-view base replaces the default base before the shared
        // support suffix is appended.
        if (HSystem.isSystemViewMode()) {
            url = HSystem.getSystemViewUrl();
            }

        url += "support";

        HSystem.getEnvUtils().openHTML(mainWindow, url);
        }
    }
