package ui.utils.swing.combobox;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.SwingUtilities;

/**
 * Runs the STR runnable of an HComboBox when an item of its list is pressed.
 */
class HComboBoxClickListener extends MouseAdapter {
    final JList list;
    final HComboBox comboBox;

    HComboBoxClickListener(final HComboBox comboBox, final JList list) {
        this.comboBox = comboBox;
        this.list = list;
    }

    @Override
    public void mousePressed(final MouseEvent event) {
        // A press that leaves no selected value does nothing.
        if (list.getSelectedValue() == null) {
            return;
        }

        // This is deferred until after the press is handled. m_strRunnable is read at that later
        // time and must not be null then.
        SwingUtilities.invokeLater(() -> comboBox.m_strRunnable.run());
    }
}
