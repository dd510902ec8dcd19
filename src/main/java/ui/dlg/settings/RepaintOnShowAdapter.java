/*
 * When the component is shown, queues a repaint of the whole dialog on the event dispatch thread
 * to run after the current show event.
 */
package ui.dlg.settings;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.SwingUtilities;

class RepaintOnShowAdapter extends ComponentAdapter {
    final SettingsDialog dialog;

    RepaintOnShowAdapter(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        SwingUtilities.invokeLater(() -> dialog.repaint());
    }
}
