/*
 * Focus listener that, for an enabled and editable text field, records the caret at focus time and
 * later puts the caret back there if nothing was selected.
 */
package ui.utils.swing.textfield;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

class SelectAllOnFocus extends FocusAdapter {
    @Override
    public void focusGained(final FocusEvent e) {
        final JTextField textField = (JTextField)e.getSource();
        final int dot = textField.getCaret().getDot();
        final int mark = textField.getCaret().getMark();

        if (textField.isEnabled() && textField.isEditable()) {
            // Deferred so the restore runs after the focus events already queued.
            SwingUtilities.invokeLater(() -> {
                // restore the caret position only when nothing was selected
                if (dot == mark) {
                    textField.getCaret().setDot(dot);
                }
            });

        }
    }
}
