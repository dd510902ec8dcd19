/*
 * Wizard page for choosing where a packaged project, a directory of sources or a block design is
 * placed. Which of those is being packaged is read from the wizard's existing-package page.
 * refreshLocationFields sets the location chooser's default path, its label and the library-core
 * checkbox to match that choice. setupWizardButtons updates the description and routes Next
 * through a FinishAction. Other classes in the package read the selected location and library-core
 * flag.
 */
package ui.dlg.ipwizard;

import javax.swing.JComponent;

import ui.PlanAhead;
import ui.data.coregen.ProjectCommands;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.options.GeneralOptionsPage;
import ui.dlg.settings.ProjectSettingsPage;
import ui.frmwork.Preferences;
import ui.resource.Resources;
import ui.utils.HSystem;
import ui.utils.file.HFileUtils;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.radio.ResourceRadioButton;

class PackageProjectPage extends ResourceWizardPage {
    private static final String TITLE = "Package Your Current Project";
    private static final String DESCRIPTION = "Select the directory where the IP Definition will be created and the associated options for packaging the current project.";
    private static final String SOURCES_DESCRIPTION = "Select the directory where sources to be packaged are located.";
    /**
     * Package-visible so other classes in the wizard can read or update the chosen path.
     */
    FileChooserField locationChooser;
    protected ResourceCheckBox libraryCoreBox;
    protected ResourceRadioButton firstChooser;
    protected ResourceRadioButton secondChooser;
    protected ResourceRadioButton thirdChooser;
    protected ResourceRadioButton fourthChooser;
    protected ResourceRadioButton fifthChooser;
    protected GridPanel sourcePanel;
    protected GridPanel targetPanel;
    protected HLabel locationLabel;
    /**
     * When true, setupWizardButtons disables Next.
     */
    boolean firstFlag;
    boolean secondFlag;
    boolean thirdFlag;
    /**
     * Holds the path most recently derived by refreshLocationFields in the project and
     * block-design modes.
     */
    String selectedPath;
    /** Set when the sources lie outside the chosen location and are copied there */
    boolean copySources;
    /** Set when the chosen location already holds an IP definition */
    boolean definitionExists;
    final CreatePackageIpWizard wizard;

    PackageProjectPage(final CreatePackageIpWizard wizard) {
        super("Package Your Current Project", "Select the directory where the IP Definition will be created and the associated options for packaging the current project.", Resources.NewIpWizard_SELECT_DIRECTORY_WHERE_IP_DEFINITION);
        this.firstFlag = false;
        this.secondFlag = false;
        this.thirdFlag = false;
        this.selectedPath = null;
        this.wizard = wizard;
    }

    /**
     * Exposes setTitle to the rest of the package.
     */
    final void setPageTitle(final String title) {
        this.setTitle(title);
    }

    public JComponent createWizardContent() {
        final GridPanel panel = new GridPanel();
        int row = 0;
        this.locationLabel = panel.createLabel(0, row, "IP location:", Resources.NewIpWizard_IP_LOCATION, false);
        this.locationChooser = new FileChooserField(this, "IP Definition Source Location", PlanAhead.sharedInstance().getProjectsRoot(), false, Resources.NewIpWizard_IP_DEFINITION_SOURCE_LOCATION, true);
        panel.addComponent(1, row++, this.locationChooser, true);
        final String libraryCoreText = "Library cores are available to be referenced by other IP in the catalog. They are not intended to be used on their own. Library cores will not appear in the IP Catalog.";
        this.libraryCoreBox = panel.createCheckBox(0, row++, "Package as a library core", false, Resources.NewIpWizard_LIBRARY_CORES_AVAILABLE_TOBE_REFERENCED, true, true);
        this.libraryCoreBox.setToolTipText(Resources.NewIpWizard_LIBRARY_CORES_AVAILABLE_TOBE_REFERENCED.getDescription());
        // Called last because refreshLocationFields returns early until the library-core checkbox
        // exists.
        this.refreshLocationFields();
        return panel;
    }

    public boolean isSourceSelectionRequired() {
        return false;
    }

    public boolean isLibraryCore() {
        // Returns false both before the page content exists and when the box is unticked.
        return this.libraryCoreBox != null && this.libraryCoreBox.isSelected();
    }

    public String getSelectedLocation() {
        // Returns "" before the chooser is created; otherwise the chooser's checked path.
        return (this.locationChooser == null) ? "" : this.locationChooser.getCheckedPath(true);
    }

    protected void refreshLocationFields() {
        // Guards calls made before createWizardContent has built the widgets, which would
        // otherwise use null fields.
        if (this.libraryCoreBox == null) {
            return;
        }
        // The library-core option applies only when a directory is being packaged, so it is hidden
        // in the other modes.
        this.libraryCoreBox.setVisible(wizard.existingPackagePage.isPackageDirectorySelected());
        final String directoryText = "Directory:";
        final String ipLocationText = "IP location:";
        // Directory mode labels the chooser "Directory:" with its own resource; other modes keep
        // "IP location:".
        this.locationLabel.setText(wizard.existingPackagePage.isPackageDirectorySelected() ? "Directory:" : "IP location:", wizard.existingPackagePage.isPackageDirectorySelected() ? Resources.NewIpWizard_DIRECTORY : Resources.NewIpWizard_IP_LOCATION);
        if (wizard.existingPackagePage.isPackageProjectSelected()) {
            // Project mode starts at the project's IP root directory, then re-reads it through
            // getSelectedLocation so that selectedPath holds the chooser's checked form.
            this.selectedPath = new String(ProjectCommands.getIPRootDirectory(wizard.mainWindowContext.getProject().getName()));
            this.locationChooser.setPathFromText(this.selectedPath);
            this.selectedPath = this.getSelectedLocation();
        }
        if (wizard.existingPackagePage.isPackageDirectorySelected()) {
            // Directory mode restores the previously used package directory, falling back to the
            // projects root. The value is resolved through project settings when merged settings
            // are shown, and through the general options otherwise.
            final String previousLocation = Preferences.getInstance().getPreference("PACKAGER_PREVIOUS_PACKAGE_DIRECTORY", PlanAhead.sharedInstance().getProjectsRoot());
            final String prevLocation = HSystem.showMergedSettings() ? ProjectSettingsPage.resolveDefaultDirectory(previousLocation) : GeneralOptionsPage.getDefaultProjectLocation(previousLocation);
            this.locationChooser.setPathFromText(prevLocation);
        }
        if (wizard.existingPackagePage.isPackageBlockDesignSelected()) {
            this.selectedPath = new String(HFileUtils.getCurrentDirectory().getAbsolutePath());
            final String defaultIPLocation = Preferences.getInstance().getPreference("DEFAULT_CREATE_IP_LOCATION", "../ip_repo");
            // Block-design mode appends the default IP location to the current directory, e.g.
            // "/work/proj" with "../ip_repo" gives "/work/proj/../ip_repo".
            String prevLocation2 = HFileUtils.appendFileSeparator(HFileUtils.getCanonicalPath(this.selectedPath)) + defaultIPLocation;
            this.locationChooser.setPathFromText(prevLocation2);
        }
    }

    @Override
    public void setupWizardButtons() {
        super.setupWizardButtons();
        if (this.firstFlag) {
            wizard.getNextButton().setEnabled(false);
        }
        else {
            wizard.getNextButton().setEnabled(true);
        }
        // The description switches to the sources wording only in directory mode.
        this.setDescriptionAndResource(wizard.existingPackagePage.isPackageDirectorySelected() ? "Select the directory where sources to be packaged are located." : "Select the directory where the IP Definition will be created and the associated options for packaging the current project.", wizard.existingPackagePage.isPackageDirectorySelected() ? Resources.NewIpWizard_SELECT_DIRECTORY_WHERE_SOURCES : Resources.NewIpWizard_SELECT_DIRECTORY_WHERE_IP_DEFINITION);
        // Next is rebound to a FinishAction built on this page, replacing the default page change.
        wizard.setNextAction(new FinishAction(this, "Next >"));
    }
}
