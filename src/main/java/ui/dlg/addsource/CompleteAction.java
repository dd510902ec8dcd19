/*
 * Finish action for source pages. It runs the page's full check with dialogs shown and closes the
 * wizard on success. Otherwise it re-fires the FINISH button event once the current event has
 * finished.
 */
package ui.dlg.addsource;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

@SuppressWarnings("serial")
class CompleteAction extends AbstractAction {

    private final SourcePageBase page;

    CompleteAction(final SourcePageBase page, final String name) {
        super(name);
        this.page = page;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        if (page.checkAll(false)) {
            page.wizard.close();  // "Finish" case
        } else {
            SwingUtilities.invokeLater(() -> { // restore state of Finish button, after checking internally
                page.fireButtonEvent(
                        3301, "FINISH");
            });
        }
    }
}
