/*
 * Next-button action for the reconfigurable modules page. It first requires unique module names,
 * then decides whether the configuration pages can follow: with no open netlist in a gate design
 * it jumps straight to finishPage, and with no instance paths in an unlocked project it retargets
 * the next page to finishPage. In the remaining cases it refreshes runsPage and advances to
 * whatever page the wizard holds as next.
 */
package ui.dlg.configruns;

import com.jidesoft.dialog.AbstractDialogPage;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import ui.utils.swing.MessageDialogs;

class ModulesNextAction extends AbstractAction {
    
    final ModulesPage page;
    
    ModulesNextAction(ModulesPage page, String title) {
        super(title);
        this.page = page;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        if (!page.wizard.model.hasUniqueModuleNames()) {
            MessageDialogs
                    .showTypedMessage(
                            page.wizard.mainView.getTopLevelFrame(),
                            "Reconfig module names are not unique, please check and give unique name.",
                            "Duplicate Reconfig Modules",
                            JOptionPane.ERROR_MESSAGE);
            // Duplicate names keep the user on this page.
            return;
        }
        
        // skip configurations and runs pages if there is no open design or there is no instances in the design
        if (page.wizard.mainView.getProject().isGateDesign()
                && page.wizard.mainView.getProject().getNetlistOfActive() == null) {
            MessageDialogs.showTypedMessage(page.wizard.mainView.getTopLevelFrame(),
                "There is no open design, so Configurations and Configuration Runs pages are skipped.",
            "Net list project", JOptionPane.ERROR_MESSAGE); 
            // This branch navigates itself and returns, so runsPage.update below is not reached.
            page.wizard.setNextPage(page.wizard.finishPage);
            AbstractDialogPage nextPage = page.wizard.getNextPage();
            if (nextPage != null) {
                page.wizard.setCurrentPage(nextPage, false);
            }
            return;
        }else if (page.wizard.model.getAllPaths().size() == 0 && !page.wizard.mainView.getProject().getPartitionMgr().isLocked()) {                              
            MessageDialogs.showTypedMessage(page.wizard.mainView.getTopLevelFrame(),
                    "There are no instances associated with the partition_def in the design. \nSo Configurations and Configuration Runs pages are skipped.",
                "No Instances", JOptionPane.ERROR_MESSAGE); 
            page.wizard.setNextPage(page.wizard.finishPage);
        }
        
        page.wizard.runsPage.update();
        AbstractDialogPage nextPage = page.wizard.getNextPage();
        if (nextPage != null) {
            page.wizard.setCurrentPage(nextPage, false);
        }
    }
}
