/*
 * Shows a new ExampleProjectWizard through TimingWizardDialog.showDialog on every click, whatever
 * the event holds.
 */
package ui.views.welcome;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.F.example.ExampleProjectWizard;
import ui.utils.jide.wizard.TimingWizardDialog;

class OpenDialogListener implements ActionListener {
    final BaseWelcomeView owner;

    OpenDialogListener(BaseWelcomeView owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        TimingWizardDialog.showDialog(new ExampleProjectWizard());
    }
}
