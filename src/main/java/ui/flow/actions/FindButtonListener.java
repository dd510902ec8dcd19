/*
 * Handles the editor toolbar's Find button by posting a NoOpRunnable that keeps a reference back
 * to this listener onto the Swing event queue.
 */
package ui.flow.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class FindButtonListener implements ActionListener
{
    @Override
    public void actionPerformed(ActionEvent evt) {
        SwingUtilities.invokeLater(new NoOpRunnable(this));
    }
}
