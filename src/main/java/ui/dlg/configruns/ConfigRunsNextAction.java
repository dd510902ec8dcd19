/*
 * Next-button action for the configuration runs page: refreshes the runs panel, refuses to advance
 * while it reports no run, and otherwise switches the wizard to its next page.
 */
package ui.dlg.configruns;

import com.jidesoft.dialog.AbstractDialogPage;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import ui.utils.swing.MessageDialogs;

class ConfigRunsNextAction extends AbstractAction {
    

    final ConfigRunsPage page;
    
    ConfigRunsNextAction(ConfigRunsPage page, String title) {
        super(title);
        this.page = page;
    }
    
    @Override
    public void actionPerformed(ActionEvent actionEvent) {        
        // Update first so hasNoneRun judges the panel's current contents.
        page.runsPanel.update();
        if (page.runsPanel.hasNoneRun()) {
            MessageDialogs.showTypedMessage(page.wizard.mainView.getTopLevelFrame(),
                "Runs need to have configuration. Please provide configuration.",
                        "Confirm Runs", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // ConfigRunsPage sets this to finishPage when it installs the action; a null page leaves
        // the wizard where it is.
        AbstractDialogPage nextPage = page.wizard.getNextPage();
        if (nextPage != null) {
            page.wizard.setCurrentPage(nextPage, false);
        }
    }
}
