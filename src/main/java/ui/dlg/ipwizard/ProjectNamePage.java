/*
 * Wizard page asking for the name and directory of the project the IP Packager will edit. It wraps
 * an EditIPProjectPanel whose defaults come from other wizard pages, and ProjectNameNextAction
 * checks that panel before moving on to the preview page.
 */
package ui.dlg.ipwizard;

import javax.swing.JComponent;

import ui.dlg.common.GridPanel;
import ui.dlg.definition.create.EditIPProjectPanel;
import ui.resource.Resources;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.jide.wizard.TimingWizardDialog;

class ProjectNamePage extends ResourceWizardPage {
    
    public static final String TITLE = "Edit in IP Packager Project Name";
    private static final String DESCRIPTION = "Enter a name for your project and specify a directory where the project data files will be stored";
    TimingWizardDialog wizardDialog;
    /**
     * Null until createWizardContent runs, so getProjectName and getProjectDirectory must only be
     * called after the page has been shown.
     */
    EditIPProjectPanel locationPanel;
    final CreatePackageIpWizard wizard;

    public ProjectNamePage(final CreatePackageIpWizard wizard, final TimingWizardDialog wizardDialog) {
        super("Edit in IP Packager Project Name", "Enter a name for your project and specify a directory where the project data files will be stored", Resources.NewIpWizard_ENTER_NAME_FOR_YOUR_PROJECT_AND_SPECIFY);
        this.wizard = wizard;
        this.wizardDialog = wizardDialog;
    }

    public JComponent createWizardContent() {
        final GridPanel panel = new GridPanel(false, TimingWizardDialog.defaultGap);
        // The directory defaults to the final page's selected location. The name is
        // "<ipname>_v<version>" when creating an AXI4 peripheral, e.g. "myip_v1.0", and "edit_ip"
        // otherwise.
        panel.addComponent(0, 0, this.locationPanel = new EditIPProjectPanel(this.wizardDialog, wizard.finalPage.getSelectedLocation(), wizard.existingPackagePage.isCreateAxi4Selected() ? String.format("%s_v%s", wizard.outputPage.getIpName(), wizard.outputPage.getVersion()) : "edit_ip"), true);
        return panel;
    }

    @Override
    public void setupWizardButtons() {
        super.setupWizardButtons();
        // Next is set on the dialog passed in, not through the wizard field, so validation runs
        // before the page change.
        this.wizardDialog.setNextAction(new ProjectNameNextAction(this, "Next >"));
    }

    public String getProjectName() {
        return this.locationPanel.getProjectName();
    }

    public String getProjectDirectory() {
        return this.locationPanel.getProjectLocation();
    }
  
}
