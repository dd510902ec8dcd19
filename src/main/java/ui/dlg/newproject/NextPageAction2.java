/*
 * Next-button action for the project type page. A template project refreshes the template page and
 * jumps straight to it. Any other choice moves to the page the wizard reports as next, and does
 * nothing when there is none.
 */
package ui.dlg.newproject;

import com.jidesoft.dialog.AbstractDialogPage;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NextPageAction2 extends AbstractAction {

    final ProjectTypePage page;

    NextPageAction2(final ProjectTypePage page, final String title) {
        super(title);
        this.page = page;
    }
    public void actionPerformed(ActionEvent e) {
        if (page.isTemplateSelected()) {
            page.wizard.templatePage.update();
            page.wizard.setCurrentPage(page.wizard.templatePage);
        } else {
            AbstractDialogPage nextPage = page.wizard.getNextPage();
            if (nextPage != null) {
                page.wizard.setCurrentPage(nextPage, false);
            }
        }
    }
}
