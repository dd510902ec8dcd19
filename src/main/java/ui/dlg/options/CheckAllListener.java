/*
 * Selects every restore checkbox of a RestoreOptionsDialog and enables its OK button; the dialog
 * attaches it to its Check All button and also clicks that button once after building the panels.
 */
package ui.dlg.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import ui.utils.swing.checkbox.ResourceCheckBox;

class CheckAllListener implements ActionListener {
    final RestoreOptionsDialog dialog;

    public CheckAllListener(RestoreOptionsDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        for (Iterator i = dialog.optionActions.keySet().iterator(); i.hasNext();) {
            ResourceCheckBox cb = (ResourceCheckBox) i.next();
            cb.setSelected(true);
        }
        dialog.m_okButton.setEnabled(true);
    }
}
