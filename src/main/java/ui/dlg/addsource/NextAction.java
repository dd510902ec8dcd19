/*
 * Next action for source pages: it runs the page's full check with dialogs shown and moves to the
 * summary page only when the check passes; on failure the page stays.
 */
package ui.dlg.addsource;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

@SuppressWarnings("serial")
class NextAction extends AbstractAction {

    private final SourcePageBase page;

    NextAction(final SourcePageBase page, final String name) {
        super(name);
        this.page = page;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        if (page.checkAll(false)) {
            page.goToSummaryPage();  // "Next" case
        }
    }
}
