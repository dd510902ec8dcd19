/*
 * Wizard page for editing reconfigurable modules with a ModuleAssociationPanel over the wizard's
 * model. setupWizardButtons installs ModulesNextAction, whose checks run before leaving, and sets
 * runsPage as the default next page, which that action may replace with finishPage.
 */
package ui.dlg.configruns;

import javax.swing.JComponent;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import ui.dlg.common.GridPanel;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.jide.wizard.TimingWizardDialog;

class ModulesPage extends ResourceWizardPage {
    /**
     * Created in createWizardContent; null before then.
     */
    private ModuleAssociationPanel modulesPanel = null;
    private GridPanel contentPanel;
    
    final ReconfigWizard wizard;
    
    public ModulesPage(ReconfigWizard wizard) {        
        super(WizardPage.MODULES_PAGE.getTitle(), WizardPage.MODULES_PAGE.getDescription(), WizardPage.MODULES_PAGE.getResource());
        this.wizard = wizard;
    }

    public JComponent createWizardContent() {
        contentPanel = new GridPanel(false, TimingWizardDialog.BUTTON_PANEL_INSETS);
        JPanel temp = new JPanel(new MigLayout("fillx", "[pref!][pref!][grow,fill][pref!]", ""));
        modulesPanel = new ModuleAssociationPanel(wizard.mainView, wizard.model, 50, 50);
        temp.add(modulesPanel, "push, span, growx, growy, wrap");
        
        contentPanel.add(temp);
        return modulesPanel;
    }
    
    
    @Override
    public void setupWizardButtons() { 
        super.setupWizardButtons();
        
        fireButtonEvent(3299, "NEXT");
        fireButtonEvent(3300, "FINISH");
        fireButtonEvent(3307, "NEXT");

        // Skip is shown and enabled on this page.
        wizard.getSkipButton().setVisible(true);
        wizard.getSkipButton().setEnabled(true);
        
        ModulesNextAction na = new ModulesNextAction(this, "Next >");
        wizard.setNextAction(na);
        // Default route; ModulesNextAction may redirect to finishPage when there is no design or
        // no instance paths.
        wizard.setNextPage(wizard.runsPage);
    }
}
