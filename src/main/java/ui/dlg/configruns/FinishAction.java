/*
 * Finish-button action that closes the summary page's dialog.
 */
package ui.dlg.configruns;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FinishAction extends AbstractAction {
    

    /**
     * Named wizard but holds the SummaryPage whose dialog is closed.
     */
    final SummaryPage wizard;
    
    FinishAction(SummaryPage wizard, String title) {
        super(title);
        this.wizard = wizard;
    }
    

    
    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        wizard.dialog.close();
    }
}
