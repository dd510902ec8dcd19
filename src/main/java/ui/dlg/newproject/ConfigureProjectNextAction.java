/*
 * Next-button action for the configure-project page. It collects the selected template's parameter
 * error messages and shows them in a dialog when there are any; otherwise it advances to the
 * summary page.
 */
package ui.dlg.newproject;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.data.common.collections.StringVector;

class ConfigureProjectNextAction extends AbstractAction {

    final ConfigureProjectPage page;

    ConfigureProjectNextAction(final ConfigureProjectPage page, final String title) {
        super(title);
        this.page = page;
    }
    public void actionPerformed(ActionEvent e) {
    	StringVector errorList = new StringVector();

        page.wizard.templatePage.getSelectedTemplate().getAllParamErrorMessages(errorList);
    
        if ( errorList.size() != 0 ) {
            // The panel's data is applied before the error dialog opens, and the return that
            // follows keeps the wizard on this page.
            page.configurePanel.applyData();
            new ConfigureErrorDialog(this, page.wizard.blockDesignPage, "Configure Project",
                                     errorList, "").showDialog();
            return;
        }

        page.wizard.setCurrentPage(page.wizard.summaryPage);
    }
}
