/*
 * Restores the ResourceButton's cursor after its action fires. This undoes the wait cursor that
 * WaitCursorListener set on mouse press, and runs only while the button's wait cursor option is
 * on.
 */
package ui.utils.swing.button;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class CursorRestoreListener implements ActionListener {

    final ResourceButton owner;
    
    CursorRestoreListener( ResourceButton owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed( ActionEvent event) {
        // restore the cursor saved when the wait cursor was shown
        if (owner.waitCursorEnabled) {
            SwingUtilities.invokeLater(() -> owner.setCursor(owner.savedCursor));
        }
    }
}
