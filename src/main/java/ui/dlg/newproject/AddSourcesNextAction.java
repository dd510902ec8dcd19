/*
 * Next-button action that the add-sources page installs. It moves the wizard to the I/O planning
 * page only when the sources panel reports no pending file creations.
 */
package ui.dlg.newproject;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AddSourcesNextAction extends AbstractAction {
    final AddSourcesPage page;

    AddSourcesNextAction(AddSourcesPage page, String title) {
        super(title);
        this.page = page;
    }
    public void actionPerformed(ActionEvent e) {
        // Check for pending file creations when moving to the next page
        if (!page.sourcesPanel.checkNoPendingFiles(page.wizard, false)) {
            return;
        } else {
            page.wizard.setCurrentPage(page.wizard.ioPlanningPage);
        }
    }
}
