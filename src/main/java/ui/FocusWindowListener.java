/*
 * Raises the main window once a Swing timer fires. The handler stops the source timer so it acts
 * only once, flushes pending graphics with a toolkit sync, then queues the raise-and-focus work on
 * the event dispatch thread.
 */
package ui;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

class FocusWindowListener implements ActionListener {
    final MainWindow window;
    final PABaseTab tab;

    FocusWindowListener(PABaseTab tab, MainWindow window) {
        this.tab = tab;
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        final Timer t = (Timer) event.getSource();
        t.stop();

        Toolkit.getDefaultToolkit().sync();

        Runnable r = new Runnable() {
            public void run() {
                try {
                    // Only a visible window is raised, and any exception thrown while raising it
                    // is swallowed so that it never escapes the dispatch thread.
                    if (window.isVisible()) {
                        window.toFront();
                        window.requestFocus();
                        window.bringWindowToFront(0);
                    }
                } catch (Exception e) {
                    // Ignore
                }
            }
        };

        SwingUtilities.invokeLater(r);
    }
}
