/*
 * Listener for one rank radio button: parses the button's text, which MigStatusPanel sets to the
 * rank index, into selectedRank and repaints the status table.
 */
package ui.views.dashboard.mig;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.radio.ResourceRadioButton;

class RankSelectListener implements ActionListener {
	
    final ResourceRadioButton rankButton;
    final MigStatusPanel panel;

	RankSelectListener(MigStatusPanel panel,
            ResourceRadioButton rankButton) {
        this.panel = panel;
        this.rankButton = rankButton;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String value = rankButton.getText();
        value = value.substring(0);
        panel.selectedRank = Integer.parseInt(value);
        // The repaint redraws the table for the newly chosen rank; the table model itself is not
        // changed.
        panel.statusTable.repaint();
    }
}
