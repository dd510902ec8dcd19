/*
 * Opens the profile dialog of a LayersPanel. It creates the dialog on first use and stores it in
 * the panel's extraPanel, so later invocations show the same instance.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.views.ViewContext2;

class OpenProfileAction extends AbstractAction {

    final LayersPanel owner;

    OpenProfileAction(LayersPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (owner.extraPanel == null) {
            owner.extraPanel = new ProfileDialog(this, (ViewContext2) owner.m_baseTab, false);
        }
        owner.extraPanel.showDialog();
    }

}
