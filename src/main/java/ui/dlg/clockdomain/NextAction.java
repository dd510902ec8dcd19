package ui.dlg.clockdomain;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NextAction extends AbstractAction
{
    final DebugWizardIntroPage page;

    NextAction(DebugWizardIntroPage page, String label)
    {
        super(label);
        this.page = page;
    }

    @Override
    public void actionPerformed(ActionEvent ae)
    {
        // save the size of the panel
        page.savedSize = page.noticePanel.getPreferredSize();

        // Preference order: new nets, then additional nets, else straight to the nets page.
        if ( page.wizard.hasNewNets() ) {
            page.wizard.setCurrentPage(page.wizard.selectionPage);
        }
        else if ( page.wizard.hasAdditionalNets() ) {
            page.wizard.setCurrentPage(page.wizard.sourcePage);
        }
        else {
            page.wizard.setCurrentPage(page.wizard.netPage);
        }
    }

};
