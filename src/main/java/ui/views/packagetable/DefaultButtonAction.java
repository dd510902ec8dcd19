/*
 * Clicks the dialog's OK button programmatically, so the key binding triggers exactly what a mouse
 * click on OK would.
 */
package ui.views.packagetable;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DefaultButtonAction extends AbstractAction {

    final UserColumnDialog dialog;

    DefaultButtonAction(UserColumnDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        dialog.m_okButton.doClick();
    }
}
