/*
 * Opens the design tools product page in a browser: each click appends the fixed product-page path
 * to the HSystem base address and passes it to openHTML, parented to the main window.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.HSystem;

class OpenVivadoDocsListener implements ActionListener {

    final MainWindow   mainWindow;

    OpenVivadoDocsListener(final MainWindow window)
        {
        this.mainWindow = window;
        }

    public void actionPerformed(final ActionEvent event)
        {
        final String url = HSystem.getXilinxUrl() + "products/design-tools/vivado/index.htm";
        HSystem.getEnvUtils().openHTML(mainWindow, url);
        }
    }
