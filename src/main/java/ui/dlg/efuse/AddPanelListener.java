/*
 * Add-button handler: asks the owning dialog to insert a new row just after this panel's row, in
 * the same bitstream or data list.
 */
package ui.dlg.efuse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddPanelListener implements ActionListener {
    final FileOptionPanel panel;

    AddPanelListener(FileOptionPanel p) {
        panel = p;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.dialog.addRow(panel.m_index + 1, panel.bitfile);
    }
}
