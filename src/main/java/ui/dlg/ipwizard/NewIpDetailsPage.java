/*
 * Wizard page that collects the name, version, display name, description and location of a new AXI
 * peripheral. createWizardContent builds the fields and sets the default location.
 * createIpIfNeeded creates the component on the first Next press and fills the interfaces page
 * with the interrupt checkbox and symbol preview. setupWizardButtons installs IpNextPageAction,
 * which calls createIpIfNeeded or copies later edits into the component. Vendor, library and
 * categories come from packager preferences rather than from the page.
 */
package ui.dlg.ipwizard;

import java.io.File;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ui.PlanAhead;
import ui.data.common.collections.StringVector;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.definition.base.PackagerPreferences;
import ui.frmwork.Preferences;
import ui.ptgen.PeripheralApi;
import ui.resource.Resources;
import ui.resource.utils.HResourceUtils;
import ui.utils.file.HFileUtils;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.textfield.ResourceTextField;

class NewIpDetailsPage extends ResourceWizardPage {
    private static final String TITLE = "Peripheral Details";
    private static final String DESCRIPTION = "Specify name, version and description for the new peripheral";
    /**
     * Package-visible so that NameVersionListener can read these fields and write the derived
     * display name.
     */
    ResourceTextField nameField;
    ResourceTextField versionField;
    ResourceTextField displayNameField;
    private ResourceTextField descriptionField;
    private FileChooserField ipLocationField;
    /**
     * Read by IpNextPageAction to decide whether an IP already on disk may be replaced.
     */
    ResourceCheckBox overwriteCheckBox;
    /** Whether the peripheral is generated with its example design. */
    ResourceCheckBox exampleDesignBox;
    final CreatePackageIpWizard wizard;

    NewIpDetailsPage(final CreatePackageIpWizard wizard) {
        super("Peripheral Details", "Specify name, version and description for the new peripheral", Resources.NewIpWizard_SPECIFY_NAME_VERSION_AND_DESCRIPTION);
        this.wizard = wizard;
    }
    
    /**
     * Does nothing and returns true once the wizard already holds a component. Otherwise it checks
     * the location, creates the peripheral and builds the interfaces page. It returns false,
     * leaving the component null, when the location is empty or unwritable or creation fails.
     */
    final boolean createIpIfNeeded() {
        if (wizard.component == null) {
            String makeFiles;
            final StringVector errors = new StringVector();
            // An empty or unresolved location returns false without any message.
            if ((makeFiles = this.getIpLocation()) == null || makeFiles.isEmpty()) {
                return false;
            }
            final File location = new File(makeFiles);
            if (location.exists() && !location.canWrite()) {
                return false;
            }
            // Vendor and library come from the packager's default preferences, and name, version
            // and location from this page; problems are collected in errors.
            wizard.component = PeripheralApi.createAxiPeripheral(this.getVendor(), this.getIpRootPath(), this.getIpName(), this.getVersion(), makeFiles, errors);
            if (wizard.component == null && !errors.equals("")) {
                final StringBuilder msg = new StringBuilder("<html>");
                for (final String elem : (Iterable<String>) errors) {
                    msg.append(elem);
                }
                // The hint points at the packager defaults because vendor and library are taken
                // from there.
                msg.append("Please ensure 'Default Values' are rightly set in Project Settings -> IP -> Packager.");
                msg.append("</html>");
                MessageDialogs.showMessageDialog(this, msg, "Error", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            // The display name and description are taken from wizard.outputPage rather than this
            // page's own fields.
            wizard.component.setDisplayName(wizard.outputPage.getDisplayName());
            wizard.component.setDescription(wizard.outputPage.getIpDescription());
            // The interfaces page is prepared before the checkbox and symbol panel are added to
            // its tree panel.
            wizard.interfacesPage.prepareLayout();
            // The symbol panel is created before the checkbox listener is attached, since
            // InterruptToggleListener refreshes it.
            wizard.symbolPanel = new IpSymbolPanel(wizard.component, wizard.mainWindowContext);
            final ResourceCheckBox interruptBox = wizard.interfacesPage.resourceCheckBox = new ResourceCheckBox("Enable Interrupt Support", false, Resources.NewIpWizard_ENABLE_INTERRUPT_SUPPORT);
            // The checkbox starts unticked and the interfaces page is told interrupts are off, so
            // both agree from the start.
            wizard.interfacesPage.setInterruptEnabled(false);
            interruptBox.addActionListener(new InterruptToggleListener(this, interruptBox));
            wizard.interfacesPage.treePanel.add(interruptBox, "wrap");
            // The symbol panel takes the remaining vertical space under the checkbox.
            wizard.interfacesPage.treePanel.add(wizard.symbolPanel, "grow,pushy");
            wizard.interfacesPage.refreshLayout();
            wizard.symbolPanel.refreshModel();
        }
        return true;
    }

    public JComponent createWizardContent() {
        final GridPanel vPanel = new GridPanel();
        int row = 0;
        // The shared static caption is reassigned just before each field is built, so each
        // creation sees its own caption.
        HResourceUtils.ms_tipUseCaption = "Name";
        this.nameField = vPanel.createTextField(0, row++, "Name:", "myip", Resources.NewIpWizard_NAME_MYIP, true, true);
        HResourceUtils.ms_tipUseCaption = "Version:";
        this.versionField = vPanel.createTextField(0, row++, "Version:", "1.0", Resources.NewIpWizard_VERSION, true, true);
        HResourceUtils.ms_tipUseCaption = "Display Name";
        this.displayNameField = vPanel.createTextField(0, row++, "Display name:", "myip_v1.0", Resources.NewIpWizard_DISPLAY_NAME, true, true);
        HResourceUtils.ms_tipUseCaption = "Description";
        this.descriptionField = vPanel.createTextField(0, row++, "Description:", "My new AXI IP", Resources.NewIpWizard_DESCRIPTION_MY_NEW_AXI_IP, true, true);
        vPanel.createLabel(0, row, "IP location:", Resources.NewIpWizard_IP_LOCATION, false);
        this.ipLocationField = new FileChooserField(this, "IP Definition Source Location", PlanAhead.sharedInstance().getProjectsRoot(), false, Resources.NewIpWizard_IP_DEFINITION_SOURCE_LOCATION, true);
        // The default location preference falls back to "../ip_repo", which is relative to the
        // project directory.
        final String defaultIPLocation = Preferences.getInstance().getPreference("DEFAULT_CREATE_IP_LOCATION", "../ip_repo");
        String defaultPath = defaultIPLocation;
        // Relative locations are resolved against the project directory
        if (!HFileUtils.isAbsolutePath(defaultPath)) {
            // For example, with project directory "/work/proj" the path becomes
            // "/work/proj/../ip_repo", canonicalised to "/work/ip_repo".
            defaultPath = HFileUtils.appendFileSeparator(wizard.mainWindowContext.getProject().getDirectoryName()) + defaultPath;
            defaultPath = HFileUtils.getCanonicalPath(defaultPath);
        }
        else {
            defaultPath = HFileUtils.getCanonicalPath(defaultPath);
        }
        // If the resolved path is not a valid path, the project directory itself is used instead.
        this.ipLocationField.setPathFromText(HFileUtils.isValidPath(defaultPath) ? defaultPath : wizard.mainWindowContext.getProject().getDirectoryName());
        vPanel.addComponent(1, row++, this.ipLocationField, true);
        this.overwriteCheckBox = new ResourceCheckBox("Overwrite existing", false, Resources.NewIpWizard_OVERWRITE_EXISTING);
        vPanel.addComponent(0, row++, this.overwriteCheckBox, true);
        // Ticked by default.
        this.exampleDesignBox = new ResourceCheckBox("Generate example design", true, Resources.NewIpWizard_GENERATE_EXAMPLE_DESIGN);
        vPanel.addComponent(0, row++, this.exampleDesignBox, true);
        // One listener serves both documents, so an edit to either field rebuilds the display
        // name.
        final NameVersionListener listener = new NameVersionListener(this);
        this.nameField.getDocument().addDocumentListener(listener);
        this.versionField.getDocument().addDocumentListener(listener);
        return vPanel;
    }

    public String getVendor() {
        return PackagerPreferences.getDefaultVendor();
    }

    public String getIpRootPath() {
        return PackagerPreferences.getDefaultLibrary();
    }

    public String getIpName() {
        return this.nameField.getText();
    }

    public String getVersion() {
        return this.versionField.getText();
    }

    public String getDisplayName() {
        return this.displayNameField.getText();
    }

    public String getIpDescription() {
        return this.descriptionField.getText();
    }

    /**
     * The catalog categories the new peripheral is listed under: the packager's default taxonomy.
     */
    public String getCategories() {
        return Strings.join(PackagerPreferences.getDefaultTaxonomy(), ",");
    }

    public String getIpLocation() {
        // Returns "" before createWizardContent has built the field, which callers treat as "no
        // location" and stop.
        return (this.ipLocationField == null) ? "" : this.ipLocationField.getCheckedPathWithFlags(true, false);
    }

    @Override
    public void setupWizardButtons() {
        super.setupWizardButtons();
        // Next is replaced each time the buttons are set up, so it runs IpNextPageAction instead
        // of the default page change.
        wizard.setNextAction(new IpNextPageAction(this, "Next >"));
    }
  
  
}
