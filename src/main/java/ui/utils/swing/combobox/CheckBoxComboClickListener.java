package ui.utils.swing.combobox;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.SwingUtilities;

/**
 * Runs the STR runnable of a ListComboBox2 when an item of its list is pressed.
 */
class CheckBoxComboClickListener extends MouseAdapter {
    final JList list;
    final ListComboBox2 combo;

    CheckBoxComboClickListener(final ListComboBox2 combo, final JList list) {
        this.combo = combo;
        this.list  = list;
    }

    @Override
    public void mousePressed(final MouseEvent event) {
        // A press that leaves no selected value does nothing.
        if (list.getSelectedValue() == null) {
            return;
        }

        // This is deferred until after the press is handled. m_strRunnable is read at that later
        // time and must not be null then.
        SwingUtilities.invokeLater(() -> combo.m_strRunnable.run());
    }
}
