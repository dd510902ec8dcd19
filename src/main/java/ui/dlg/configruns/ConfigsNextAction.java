/*
 * Next-button action for the configurations page: stays put with a message when configuration
 * names are not unique, otherwise refreshes the sources page and advances.
 */
package ui.dlg.configruns;

import com.jidesoft.dialog.AbstractDialogPage;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.utils.swing.MessageDialogs;

class ConfigsNextAction extends AbstractAction {
    
    final ConfigsPage page;
    
    ConfigsNextAction(ConfigsPage page, String title) {
        super(title);
        this.page = page;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        if (!page.wizard.model.hasUniqueConfigNames()) {
            MessageDialogs
                    .showTypedMessage(
                            page.wizard.mainView.getTopLevelFrame(),
                            "Config names are not unique. Please check and give unique name for each configuration",
                            "Confirm Configurations",
                            0);
            return;
        }  
        // Refresh before switching, since ConfigsPage sets the next page to sourcesPage and it
        // should show the current model.
        page.wizard.sourcesPage.update();
        AbstractDialogPage nextPage = page.wizard.getNextPage();
        // A null next page leaves the wizard on this page.
        if (nextPage != null) {
            page.wizard.setCurrentPage(nextPage, false);
        }
    }
}
