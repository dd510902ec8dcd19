/*
 * Wizard page that hosts a ConfigRunsPanel over the shared ReconfigWizard model. The panel is
 * built lazily in createWizardContent and refreshed through update, and setupWizardButtons
 * installs a ConfigRunsNextAction and points the next page at finishPage.
 */
package ui.dlg.configruns;

import javax.swing.JComponent;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import ui.utils.jide.wizard.ResourceWizardPage;

class ConfigRunsPage extends ResourceWizardPage {
    
    final ReconfigWizard wizard;
    
    /**
     * Null until createWizardContent runs, so update does nothing before then.
     */
    ConfigRunsPanel runsPanel;
        
    public ConfigRunsPage(ReconfigWizard wizard) {
        super(WizardPage.CONFIGRUNS_PAGE.getTitle(), WizardPage.CONFIGRUNS_PAGE.getDescription(), 
                WizardPage.CONFIGRUNS_PAGE.getResource());
        this.wizard = wizard;
    }


    public JComponent createWizardContent() {
        JPanel contentPanel = new JPanel(new MigLayout("fillx", "[pref!][pref!][grow,fill][pref!]", ""));
        runsPanel = new ConfigRunsPanel(wizard.mainView, wizard.model);
        contentPanel.add(runsPanel, "push, span, growx, growy, wrap");
        // Editing is turned off while the project's partition manager is locked.
        runsPanel.setEnabled(!wizard.mainView.getProject().getPartitionMgr()
                .isLocked());
        return contentPanel;
    }


    public void update() {
        if (runsPanel != null) {
            // Rebuild only when the model changed since the last rebuild, then clear the flag so
            // later visits just refresh.
            if (wizard.model.isModified()) {
                runsPanel.rebuild();
                wizard.model.setModified(false);
            }
            
            runsPanel.update();
        }
    }
    
    
    @Override
    public void setupWizardButtons() {
        super.setupWizardButtons();
        
        fireButtonEvent(3299, "NEXT");
        fireButtonEvent(3300, "FINISH");
        fireButtonEvent(3307, "NEXT");
        
        // The skip button stays usable on this page.
        wizard.getSkipButton().setVisible(true);
        wizard.getSkipButton().setEnabled(true);
        
        ConfigRunsNextAction na = new ConfigRunsNextAction(this, "Next >");
        wizard.setNextAction(na);
        wizard.setNextPage(wizard.finishPage);
    }
}
