/*
 * Listens for action events from a SelectionDialog and, when the combo shows no selected item,
 * schedules a forced re-apply of the tree's selected strategy on the event thread.
 */
package ui.dlg.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class ComboActionListener implements ActionListener {
    final SelectionDialog owner;

    ComboActionListener(SelectionDialog _outer) {
        owner = _outer;
    }

    public void actionPerformed(ActionEvent e) {
        if (owner.getSelectedItem() == null) {
            SwingUtilities.invokeLater(
                    () -> owner.setCurrentStrategy(owner.getSelectedStrategy(), false, true, true)
            );
        }
    }
}
