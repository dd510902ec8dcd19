/*
 * Selects all text in a field whenever it gains focus, deferring the selection with invokeLater
 * until the current focus event has been handled.
 */
package ui.dlg.ibert;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

class SelectAllOnFocusListener extends FocusAdapter {
    final RenameProbeDialog dialog;
    
    SelectAllOnFocusListener(RenameProbeDialog dialog) {
        this.dialog = dialog;
    }

    /* (non-Javadoc)
     * @see java.awt.event.FocusAdapter#focusGained(java.awt.event.FocusEvent)
     */
    @Override
    public void focusGained( final FocusEvent e) {
        SwingUtilities.invokeLater(() -> {
            // Assumes the focus source is a JTextField.
            JTextField widget = (JTextField)e.getSource();
            widget.selectAll();
        });
    }
}
