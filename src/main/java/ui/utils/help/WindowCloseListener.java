/*
 * Watches the presentation's activation window: on close it detaches itself, clears
 * activationWindow and, unless the popup is gone or was closed by the user, re-anchors the popup
 * to the window getWindow yields for the closed one and shows it again.
 */
package ui.utils.help;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

class WindowCloseListener
extends WindowAdapter {
    final HelpWindowPresentation presentation;

    WindowCloseListener(HelpWindowPresentation presentation) {
        super();
        this.presentation = presentation;
    }

    @Override
    public void windowClosed(WindowEvent event) {
        if(this.presentation.activationWindow == null) {
            return;
        }

        this.presentation.activationWindow.removeWindowListener(this.presentation.windowListener);
        Window window = this.presentation.getWindow(this.presentation.activationWindow);
        this.presentation.activationWindow = null;
        if((this.presentation.helpPopup == null) || (this.presentation.helpPopup.isUserClosed())) {
            return;
        }

        // Deferred to a later event so the close completes first; the popup and window are checked
        // again because either may have changed by then.
        SwingUtilities.invokeLater(() -> {
            if(this.presentation.helpPopup == null) {
                return;
            }

            if((window == null) || (!window.isShowing())) {
                return;
            }

            this.presentation.setActivationWindow(window);
            this.presentation.setDisplayed(true);
        });
    }
}
