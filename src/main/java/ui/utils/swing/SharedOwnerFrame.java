/*
 * Owner frame for parentless dialogs. When the frame becomes displayable, it adds itself as a
 * window listener to each window it owns. Each windowClosed then checks whether any owned window
 * is still displayable and disposes the frame when none is. The other WindowListener callbacks are
 * empty and show does nothing, so the frame is never shown.
 */
package ui.utils.swing;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Hidden frame that owns the option dialogs shown without a parent window. It is never shown,
 * and it disposes itself once every window it owns has been closed.
 */
class SharedOwnerFrame extends Frame implements WindowListener {

    @Override
    public void addNotify() {
        super.addNotify();
        // Listeners are added once the frame becomes displayable, and only to the windows it owns
        // at that moment.
        installListeners();
    }

    /** Listens to the windows it owns, to know when the last one closes. */
    void installListeners() {
        for (Window window : getOwnedWindows()) {
            if (window != null) {
                // Removing first means repeated calls never register the frame twice on one
                // window.
                window.removeWindowListener(this);
                window.addWindowListener(this);
            }
        }
    }

    public void windowClosed(WindowEvent e) {
        // The scan and the dispose run together under the AWT tree lock.
        synchronized (getTreeLock()) {
            for (Window window : getOwnedWindows()) {
                // Any owned window that is still displayable, whether shown or closed but not
                // disposed, keeps the frame alive. windowClosed fires after the closing window was
                // disposed, so that window no longer counts.
                if (window != null && window.isDisplayable()) {
                    return;
                }
            }
            dispose();
        }
    }

    public void windowOpened(WindowEvent e) {
    }

    public void windowClosing(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowDeactivated(WindowEvent e) {
    }

    /** Never shown. */
    @Override
    @SuppressWarnings("deprecation")
    public void show() {
    }
}
