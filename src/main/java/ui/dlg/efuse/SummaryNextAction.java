package ui.dlg.efuse;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Next button action handler for the ProgramSummary wizard page.
 */
class SummaryNextAction extends AbstractAction
{
    final ProgramSummaryPage page;

    SummaryNextAction(ProgramSummaryPage wizardPage, String name)
    {
        super(name);
        this.page = wizardPage;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // The label size is recorded before leaving the page so that applyPreferredSize can
        // restore it later.
        page.preferredSize = page.messageLabel.getPreferredSize();
        // The key file is applied before the key file page becomes current, so the page shows its
        // contents on arrival.
        page.owner.registerPage.refreshKeyFromFile();
        // go to next page
        page.owner.setCurrentPage(page.owner.registerPage);
    }
}
