/*
 * Next action that sends the wizard from the additional options page to the preview page.
 */
package ui.dlg.ipwizard;

import com.jidesoft.dialog.AbstractDialogPage;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ShowDesignPageAction extends AbstractAction {
    final AdditionalOptionsPage owner;
    ShowDesignPageAction(final AdditionalOptionsPage owner, final String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        owner.wizard.setNextPage(owner.wizard.previewPage);
        final AbstractDialogPage nextPage = owner.wizard.getNextPage();
        // The move happens only if the wizard returns a non-null page after setNextPage.
        if (nextPage != null) {
            owner.wizard.setCurrentPage(nextPage, false);
        }
    }
}
