/*
 * Queues the dialog's repaint with invokeLater, so it runs on the event dispatch thread after the
 * current show event has been handled.
 */
package ui.views.packagetable;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.SwingUtilities;

// repaints the dialog once it has been shown
class RepaintOnShowListener extends ComponentAdapter {
    final BitstreamConfigDialog view;

    RepaintOnShowListener(BitstreamConfigDialog view) {
        this.view = view;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        SwingUtilities.invokeLater(() -> view.repaint());
    }
}
