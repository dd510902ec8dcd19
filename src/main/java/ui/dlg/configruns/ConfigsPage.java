/*
 * Wizard page showing a ConfigurationsPanel over the wizard's model; it creates the panel when
 * content is requested and installs ConfigsNextAction with sourcesPage as the next page.
 */
package ui.dlg.configruns;

import javax.swing.JComponent;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import ui.utils.jide.wizard.ResourceWizardPage;

class ConfigsPage extends ResourceWizardPage {
    /**
     * Null until createWizardContent runs, which update checks.
     */
    private ConfigurationsPanel configsPanel;
	
    final ReconfigWizard wizard;
    
	public ConfigsPage(ReconfigWizard wizard) {
		super(WizardPage.CONFIGS_PAGE.getTitle(), WizardPage.CONFIGS_PAGE.getDescription(), 
		        WizardPage.CONFIGS_PAGE.getResource());
		this.wizard = wizard;
	}

	public JComponent createWizardContent() {
		JPanel contentPanel = new JPanel(new MigLayout("fillx", "[pref!][pref!][grow,fill][pref!]", ""));
		String labelText = "";
		configsPanel = new ConfigurationsPanel(wizard.mainView, wizard.model, 50, 50);

		contentPanel.add(configsPanel, "push, span, growx, growy, wrap");
		// Populate the panel right after creation so the first display is current.
		configsPanel.update();

		return contentPanel;
	}

	
	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();
		
	    fireButtonEvent(3299, "NEXT");
	    fireButtonEvent(3300, "FINISH");
	    fireButtonEvent(3307, "NEXT");

	    // Skip stays visible and enabled here, unlike on the welcome page.
	    wizard.getSkipButton().setVisible(true);
	    wizard.getSkipButton().setEnabled(true);
	    
	    // The custom action checks configuration names before advancing.
	    ConfigsNextAction na = new ConfigsNextAction(this, "Next >");
	    wizard.setNextAction(na);
	    wizard.setNextPage(wizard.sourcesPage);
	}


    public void update() {
        if (configsPanel != null) {
            configsPanel.update();
        }
    }
}
