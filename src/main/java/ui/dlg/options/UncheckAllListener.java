/*
 * Clears every restore checkbox of a RestoreOptionsDialog and disables its OK button, since with
 * nothing checked onOK would do nothing.
 */
package ui.dlg.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import ui.utils.swing.checkbox.ResourceCheckBox;

class UncheckAllListener implements ActionListener {
    final RestoreOptionsDialog dialog;

    public UncheckAllListener(RestoreOptionsDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        for (Iterator i = dialog.optionActions.keySet().iterator(); i.hasNext();) {
            ((ResourceCheckBox) i.next()).setSelected(false);
        }
        // Set directly rather than through hasAnySelected, because every box has just been
        // cleared.
        dialog.m_okButton.setEnabled(false);
    }
}
