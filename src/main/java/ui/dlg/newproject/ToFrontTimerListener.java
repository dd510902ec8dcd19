/*
 * Timer callback used by ModalDialog to raise the new project's window once more about a second
 * after the wizard closes. It stops the timer on its first tick and syncs the toolkit. Then, on
 * the event thread, it brings the window to the front and requests focus if the window is visible.
 */
package ui.dlg.newproject;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import ui.MainWindow;

class ToFrontTimerListener implements ActionListener {
    final MainWindow window;
    final ModalDialog wizard;
    ToFrontTimerListener(ModalDialog wizard, MainWindow window) {
        this.wizard = wizard;
        this.window = window;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        ((Timer)evt.getSource()).stop();
        Toolkit.getDefaultToolkit().sync();
        final MainWindow temp = window;
        SwingUtilities.invokeLater(() -> {
            // Exceptions from raising or focusing the window are swallowed.
            try {
                if (temp.isVisible()) {
                    temp.toFront();
                    temp.requestFocus();
                }
            } catch (Exception nexp) {}
        });
    }
}
