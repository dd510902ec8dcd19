/*
 * Finish action for the summary page: it closes the wizard directly, without running any page's
 * checkAll first.
 */
package ui.dlg.addsource;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

@SuppressWarnings("serial")
class SummaryFinishAction extends AbstractAction {

    final SummaryPage summary;

    SummaryFinishAction(final SummaryPage summary, final String name) {
        super(name);
        this.summary = summary;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        summary.wizard.close();
    }
}
