/*
 * Shows IP metadata for either a project source or a catalog entry in a label/value grid that the
 * constructor builds once and that updateFromSource or updateFromIp refill later. Each row puts a
 * label in column 0 and its value in column 1, and most rows start hidden. Every update first
 * calls setRowVisibility, which sets baseline visibility from three flags (is IP, parameterizable,
 * duplicate), and then overrides single rows such as interfaces, change log, duplicates and the
 * upgrade button. The status, change-log and upgrade links each act through a listener that uses
 * the view.
 */
package ui.dlg.addsource;

import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.data.coregen.CoreContext;
import ui.data.coregen.CoreGenModule;
import ui.data.coregen.CoreGenService;
import ui.data.coregen.IpData;
import ui.data.coregen.IpDataSummary;
import ui.data.coregen.IpDataVector;
import ui.data.design.SourceFile;
import ui.data.experiment.ExperimentRun;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.textfield.ResourceTextField;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HTextPanel;
import ui.views.ViewContext2;

/**
 * IP information panel.
 * Surfaces general IP metadata (name, version, interfaces, license, status, vendor,
 * description, VLNV, repository, change log, duplicates) and includes handling for upgrade,
 * status help link, and change-log display.
 */
public class IpGeneralPanel extends PropertyPanel {

    private ResourceTextField ipNameField;

    private JLabel ipNameLabel;

    private HLabel versionValue;

    private JLabel versionLabel;

    private ResourceTextField licenseField;

    private JLabel licenseLabel;

    private JLabel statusLabel;

    private ResourceTextField vendorField;

    private JLabel vendorLabel;

    private JLabel ipStateLabel;

    private HTextPanel descriptionArea;

    private JLabel descriptionLabel;

    private ResourceTextField ipStateField;

    private JLabel interfacesLabel;

    private ResourceTextField interfacesField;
    /**
     * Shares the version row; updateFromSource decides its final visibility through
     * updateUpgradeButton, after setRowVisibility has set the baseline.
     */
    private UpgradeVersionButton upgradeButton;
    private HLabel vlnvLabel;
    private ResourceTextField vlnvField;
    private HLabel repositoryLabel;
    private ResourceTextField repositoryField;

    /**
     * Package-private so ChangeLogListener and HelpLinkListener can reach the view for command
     * lookup and for the top-level frame.
     */
    ViewContext2 view;

    /**
     * Shows the status text for the current device part; a click opens a help page.
     */
    private HyperlinkButton statusButton;
    private HyperlinkButton changeLogButton;

    private HLabel changeLogLabel;

    private HLabel duplicatesLabel;

    /**
     * Its own grid, rebuilt by fillDuplicates with one label per duplicate entry.
     */
    private GridPanel duplicatesPanel;

    /**
     * Creates a new IP general panel bound to the given view context.
     * @param viewContext view context used to look up the project and commands
     */
    public IpGeneralPanel(ViewContext2 viewContext) {
        super();
        // The view must be set before buildPanel, because buildPanel passes it to
        // UpgradeVersionButton.
        view = viewContext;
        buildPanel();
    }

    private void buildPanel() {
        GridPanel panel = getGridPanel();
        // Every placement uses row + 1, so the first row lands on grid row 1; row is bumped only
        // once a label/value pair is complete.
        int row = 0;

        ipNameLabel = panel.createLabel(0,
                row + 1,
                "IP name: ",
                (PaResourceKeys.IPPropPanel_IP_NAME));
        ipNameLabel.setVisible(false);

        ipNameField = panel.createPropertyField(1,
                row + 1,
                null,
                "",
                (PaResourceKeys.IPPropPanel_IP_NAME),
                false);
        ipNameField.setVisible(false);
        ipNameLabel.setLabelFor(ipNameField);
        row++;

        versionLabel = panel.createLabel(0,
                row + 1,
                "Version: ",
                (PaResourceKeys.IPPropPanel_VERSION));
        versionLabel.setVisible(false);

        versionValue = new HLabel("", 10, (PaResourceKeys.IPPropPanel_VERSION));
        versionValue.setVisible(false);

        upgradeButton = new UpgradeVersionButton(view);
        upgradeButton.setVisible(false);
        // The version text and the upgrade button share a single grid cell through a horizontal
        // box with a 7-pixel gap between them.
        JPanel versionPnl = new JPanel();
        versionPnl.setLayout(new BoxLayout(versionPnl, BoxLayout.LINE_AXIS));
        versionPnl.add(versionValue);
        versionPnl.add(Box.createHorizontalStrut(7));
        versionPnl.add(upgradeButton);
        panel.addComponent(1, row + 1, versionPnl, false);
        versionLabel.setLabelFor(versionValue);
        row++;

        interfacesLabel = panel.createLabel(0,
                row + 1,
                "Interfaces: ",
                (PaResourceKeys.IPPropPanel_INTERFACES));
        interfacesLabel.setVisible(false);

        interfacesField = panel.createPropertyField(1,
                row + 1,
                null,
                "",
                (PaResourceKeys.IPPropPanel_INTERFACES),
                false);
        interfacesField.setVisible(false);
        interfacesLabel.setLabelFor(interfacesField);

        descriptionLabel = new HLabel("Description: ",
                (PaResourceKeys.IPPropPanel_DESCRIPTION));
        descriptionLabel.setVisible(false);
        // The description label is built before this increment but placed after it, so it shares
        // the next grid row with descriptionArea instead of the interfaces row.
        row++;

        panel.addComponent(0, row + 1, descriptionLabel, false, true);

        descriptionArea = new HTextPanel((PaResourceKeys.IPPropPanel_DESCRIPTION));
        panel.addComponent(1, row + 1, descriptionArea, true);
        descriptionArea.setVisible(false);
        descriptionLabel.setLabelFor(descriptionArea);
        row++;

        statusLabel = panel.createLabel(0, row + 1, "Status:", (PaResourceKeys.IPPropPanel_STATUS), false);
        statusLabel.setVisible(false);

        statusButton = new HyperlinkButton("", (PaResourceKeys.IPPropPanel_STATUS));
        statusButton.setVisible(false);
        statusButton.setHorizontalAlignment(SwingConstants.LEFT);
        statusButton.setBorder(SwingUtils.createEmptyBorder());
        statusButton.addActionListener(new HelpLinkListener(this));

        // The status link is wrapped in a non-opaque, zero-gap left flow panel so it keeps its
        // preferred width at the left of the cell.
        JPanel pnl = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        pnl.setOpaque(false);
        pnl.setBorder(SwingUtils.createEmptyBorder());
        pnl.add(statusButton);

        panel.addComponent(1, row + 1, pnl, false);
        statusLabel.setLabelFor(statusButton);
        row++;

        licenseLabel = panel.createLabel(0,
                row + 1,
                "License: ",
                (PaResourceKeys.IPPropPanel_LICENSE));
        licenseLabel.setVisible(false);

        licenseField = panel.createPropertyField(1,
                row + 1,
                null,
                "",
                (PaResourceKeys.IPPropPanel_LICENSE),
                false);
        licenseField.setVisible(false);
        licenseLabel.setLabelFor(licenseField);
        row++;

        // Unlike the other rows, the change-log label and button are not hidden here; their
        // visibility comes from the update methods.
        changeLogLabel = panel.createLabel(0, row + 1, "Change Log:", (PaResourceKeys.IPPropPanel_CHANGE_LOG), false);
        changeLogButton = new HyperlinkButton("View Change Log", (PaResourceKeys.IPPropPanel_VIEW_CHANGE_LOG));
        changeLogButton.setHorizontalAlignment(SwingConstants.LEFT);
        changeLogButton.setBorder(SwingUtils.createEmptyBorder());
        changeLogButton.addActionListener(new ChangeLogListener(this));
        pnl = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        pnl.setOpaque(false);
        pnl.setBorder(SwingUtils.createEmptyBorder());
        pnl.add(changeLogButton);
        panel.addComponent(1, row + 1, pnl, false);
        row++;

        vendorLabel = panel.createLabel(0,
                row + 1,
                "Vendor: ",
                (PaResourceKeys.IPPropPanel_VENDOR));
        vendorLabel.setVisible(false);

        vendorField = panel.createPropertyField(1,
                row + 1,
                null,
                "",
                (PaResourceKeys.IPPropPanel_VENDOR),
                false);
        vendorField.setVisible(false);
        vendorLabel.setLabelFor(vendorField);
        row++;

        ipStateLabel = panel.createLabel(0,
                row + 1,
                "IP state: ",
                (PaResourceKeys.IPPropPanel_IP_STATE));
        ipStateLabel.setVisible(false);

        ipStateField = panel.createPropertyField(1,
                row + 1,
                null,
                "",
                (PaResourceKeys.IPPropPanel_IP_STATE),
                false);
        ipStateField.setVisible(false);
        ipStateLabel.setLabelFor(ipStateField);
        row++;

        vlnvLabel = panel.createLabel(0, row + 1, "VLNV: ", (PaResourceKeys.IPPropPanel_VLNV));
        vlnvLabel.setVisible(false);

        vlnvField = panel.createPropertyField(1,
                row + 1,
                null,
                "",
                (PaResourceKeys.IPPropPanel_VLNV),
                false);
        vlnvField.setVisible(false);
        vlnvLabel.setLabelFor(vlnvField);
        row++;

        repositoryLabel = panel.createLabel(0, row + 1, "Repository: ", (PaResourceKeys.IPPropPanel_REPOSITORY));
        repositoryLabel.setVisible(false);

        repositoryField = panel.createPropertyField(1,
                row + 1,
                null,
                "",
                (PaResourceKeys.IPPropPanel_REPOSITORY),
                false);
        repositoryField.setVisible(false);
        repositoryLabel.setLabelFor(repositoryField);

        duplicatesLabel = new HLabel("Duplicates:", (PaResourceKeys.IPPropPanel_DUPLICATES));
        duplicatesLabel.setVisible(false);
        // The duplicates row follows the same pattern as the description row: the label is created
        // first, then placed on the next row beside its panel.
        row++;

        panel.addComponent(0, row + 1, duplicatesLabel, false, true);

        duplicatesPanel = new GridPanel(false);
        duplicatesPanel.setVisible(false);
        duplicatesPanel.setOpaque(false);
        duplicatesLabel.setLabelFor(duplicatesPanel);

        panel.addComponent(1, row + 1, duplicatesPanel, true);
    }

    /**
     * Shows the IP properties of the given source.
     * @param activeSource active source, or null
     */
    public void updateFromSource(SourceFile activeSource) {
        if (activeSource == null) {
            // With no source, only the version row stays visible, because duplicate is false;
            // every IP row is hidden.
            setRowVisibility(false, true, false);
            return;
        }
        boolean isIp = activeSource.getContainerInfo().isIp();
        // Baseline with parameterizable true: only the name, vendor, IP state and VLNV rows follow
        // isIp until the summary is known.
        setRowVisibility(isIp, true, false);

        if (isIp) {
            Project project = view.getProject();
            // Falls back to the simulation experiment run when there is no current run; the device
            // it provides builds the CoreContext used for part support and status.
            ExperimentRun er = project.getCurrentExperimentRun();
            if (er == null) {
                er = project.getSimExperimentRun();
            }
            CoreContext cc = new CoreContext(er.getDevice());

            IpDataSummary ds = project.getIpMgr().getProductInfo(activeSource);
            CoreGenModule ip = project.getIpMgr().findInstance(activeSource);

            // A missing summary hides the IP rows. Otherwise a summary that does not support the
            // current part, or that is hidden, counts as parameterizable and hides the detail
            // rows.
            if (ds == null) {
                setRowVisibility(false, true, false);
            } else {
                setRowVisibility(true, !(ds.supportsPartAndNotHidden(cc)), ds.isDuplicate());
            }

            // Runs after setRowVisibility so the button's own rules win, and runs even when ds is
            // null, where it picks the missing-IP tooltips.
            updateUpgradeButton(activeSource, ds);

            // Stops before any text is filled when either the summary or the module is missing, so
            // the fields keep the values from the previous update.
            if ((ds == null) || (ip == null)) {
                return;
            }

            ipNameField.setText(ds.getName());
            // Revisions 0, -1 and 128000 show the bare version; for example, version 2.1 with
            // revision 3 shows "2.1 (Rev. 3)".
            if ((ds.getCoreRevision() == 0) || (ds.getCoreRevision() == -1) || (ds.getCoreRevision() == 128000)) {
                versionValue.setText(ds.getVersion());
            } else {
                versionValue.setText(String.format("%s (Rev. %s)", ds.getVersion(), ds.getCoreRevision()));
            }

            String str = ds.getInterfaceTypes();
            interfacesField.setText(str);
            // The interfaces row is shown only when Strings.isValid accepts the text, overriding
            // the baseline from setRowVisibility.
            interfacesField.setVisible(Strings.isValid(str));
            interfacesLabel.setVisible(Strings.isValid(str));

            licenseField.setText(ds.getLicenseType());
            statusButton.setText(ds.getStatusForPart(cc));
            vendorField.setText(ds.getVendor());
            ipStateField.setText(describeOrigin(activeSource));
            descriptionArea.setText(ds.getDescription());
            vlnvField.setText(ip.getVersionedIdentifier().getKey());

            repositoryField.setText(ds.getRepoPath());

            // The change-log and duplicates rows are then set from the summary's own flags,
            // overriding the baseline.
            changeLogLabel.setVisible(ds.hasVersionInfo());
            changeLogButton.setVisible(ds.hasVersionInfo());

            duplicatesLabel.setVisible(ds.isDuplicate());
            duplicatesPanel.setVisible(ds.isDuplicate());
            fillDuplicates(ds);
        }
    }

    /**
     * Shows the properties of the given IP.
     * @param ipDataSummary IP data summary to display
     *
     */
    public void updateFromIp(IpDataSummary ipDataSummary) {
        // No null check is made, so the summary passed in must be non-null; the device context is
        // resolved the same way as in updateFromSource.
        Project project = view.getProject();
        ExperimentRun er = project.getCurrentExperimentRun();
        if (er == null) {
            er = project.getSimExperimentRun();
        }
        final CoreContext cc = new CoreContext(er.getDevice());

        setRowVisibility(true, !(ipDataSummary.supportsPartAndNotHidden(cc)), ipDataSummary.isDuplicate());

        // The name and IP state rows stay hidden in this mode; the state comes from
        // describeOrigin, which needs a source file.
        ipNameLabel.setVisible(false);
        ipNameField.setVisible(false);
        if ((ipDataSummary.getCoreRevision() == 0) || (ipDataSummary.getCoreRevision() == -1) ||
                (ipDataSummary.getCoreRevision() == 128000)) {
            versionValue.setText(ipDataSummary.getVersion());
        } else{
            versionValue.setText(String.format("%s (Rev. %s)", ipDataSummary.getVersion(),
                                                          ipDataSummary.getCoreRevision()));
        }
        // The upgrade button is hidden because its checks in updateUpgradeButton all work on a
        // source file.
        upgradeButton.setVisible(false);

        String str = ipDataSummary.getInterfaceTypes();
        interfacesField.setText(str);
        // Only an empty or null string hides the interfaces row here; otherwise the baseline from
        // setRowVisibility stands.
        if (str == null || str.length() == 0) {
            interfacesField.setVisible(false);
            interfacesLabel.setVisible(false);
        }

        licenseField.setText(ipDataSummary.getLicenseType());
        statusButton.setText(ipDataSummary.getStatusForPart(cc));
        vendorField.setText(ipDataSummary.getVendor());
        ipStateLabel.setVisible(false);
        ipStateField.setVisible(false);
        descriptionArea.setText(ipDataSummary.getDescription());
        // The VLNV comes from the summary here, whereas updateFromSource takes it from the module
        // instance.
        vlnvField.setText(ipDataSummary.getVlnv().getKey());
        repositoryField.setText(ipDataSummary.getRepoPath());

        duplicatesLabel.setVisible(ipDataSummary.isDuplicate());
        duplicatesPanel.setVisible(ipDataSummary.isDuplicate());
        fillDuplicates(ipDataSummary);
    }

    /**
     * Gets the name of this panel.
     * @return panel name
     */
    @Override
    public String getName() {
        return "IP";
    }

    private void updateUpgradeButton(final SourceFile activeSource, IpDataSummary ds) {
        CoreGenService coreGenService = getCatalog();
        boolean isUpgradeAvailable = coreGenService.isUpgradeAvailable(activeSource);
        CoreGenModule aCoreGenModule = coreGenService.findInstance(activeSource);
        // A scoped module hides the button whatever the other checks say.
        boolean isScoped = (aCoreGenModule != null) && aCoreGenModule.isScoped();
        boolean canUpgrade = coreGenService.supportsUpgrade(activeSource, false);
        // Hides the button when the module is scoped, or when a summary exists but neither an
        // upgrade is available nor upgrading is supported.
        if (((ds != null) && (!isUpgradeAvailable && !canUpgrade))
            || isScoped) {
            upgradeButton.setVisible(false);
        } else{
            String msg2="This IP has been removed from the IP Catalog and replaced with a newer version.";
            String msg3="This IP has been removed from the IP Catalog and replaced with a newer version. "+
                        "The IP does not support automated upgrade but it may be manually upgraded to a "+
                        "newer version by deleting the IP and adding a new IP.";
            String msg4="This IP could not be found in the current IP Catalog.";
            String msg5="This IP has a more recent version in the IP Catalog.";
            // The tooltip key is chosen by case. With no summary, it depends on whether an upgrade
            // is available and, if so, on whether upgrading is supported; if no upgrade is
            // available it is the not-found key. With a summary, it is the more-recent-version
            // key.
            HToolTipUtils.setToolTipText(upgradeButton,
                                        (ds==null ?
                                        (isUpgradeAvailable ?
                                                (canUpgrade ?
                                                        PaResourceKeys.IPPropPanel_THIS_IP_HAS_BEEN_REMOVED_FROM_IP : PaResourceKeys.IPPropPanel_THIS_IP_HAS_BEEN_REMOVED_FROM_IP_CATALOG ) :
                                                       (PaResourceKeys.IPPropPanel_THIS_IP_COULD_NOT_BE_FOUND_IN_CURRENT)) :
                                        (PaResourceKeys.IPPropPanel_THIS_IP_HAS_MORE_RECENT_VERSION_IN)));
            // Enabled and visible both follow canUpgrade. For example, with a summary, an upgrade
            // available and canUpgrade false, the tooltip is still set but the button stays
            // hidden.
            upgradeButton.setEnabled(canUpgrade);
            upgradeButton.setVisible(canUpgrade);
        }
    }

    private CoreGenService getCatalog() {
        // The project's IP manager serves as the catalog for every upgrade, scope and
        // generated-state query.
        return view.getProject().getIpMgr();
    }

    /**
     * Sets the baseline. The version row follows !duplicate alone; name, vendor, IP state and VLNV
     * follow ip; every other row needs ip and not parameterizable. For example, (true, true,
     * false) shows only name, version, vendor, state and VLNV.
     */
    private void setRowVisibility(boolean ip, boolean parameterizable, boolean duplicate) {
        setVisibleIfChanged(ipNameLabel, ip);
        setVisibleIfChanged(ipNameField, ip);
        setVisibleIfChanged(versionLabel, !duplicate);
        setVisibleIfChanged(versionValue, !duplicate);
        setVisibleIfChanged(upgradeButton, ip && !parameterizable);
        setVisibleIfChanged(interfacesLabel, ip && !parameterizable);
        setVisibleIfChanged(interfacesField, ip && !parameterizable);
        setVisibleIfChanged(licenseLabel, ip && !parameterizable);
        setVisibleIfChanged(licenseField, ip && !parameterizable);
        setVisibleIfChanged(statusLabel, ip && !parameterizable);
        setVisibleIfChanged(statusButton, ip && !parameterizable);
        setVisibleIfChanged(vendorLabel, ip);
        setVisibleIfChanged(vendorField, ip);
        setVisibleIfChanged(ipStateLabel, ip);
        setVisibleIfChanged(ipStateField, ip);
        setVisibleIfChanged(descriptionLabel, ip && !parameterizable);
        setVisibleIfChanged(descriptionArea, ip && !parameterizable);
        setVisibleIfChanged(vlnvField, ip);
        setVisibleIfChanged(vlnvLabel, ip);
        setVisibleIfChanged(repositoryField, ip && !parameterizable);
        setVisibleIfChanged(repositoryLabel, ip && !parameterizable);
        setVisibleIfChanged(changeLogLabel, ip && !parameterizable);
        setVisibleIfChanged(changeLogButton, ip && !parameterizable);
        setVisibleIfChanged(duplicatesLabel, ip && !parameterizable);
        setVisibleIfChanged(duplicatesPanel, ip && !parameterizable);
    }

    private void setVisibleIfChanged(JComponent component, boolean shouldBeVisible) {
        // Leaves a component untouched when it is already in the requested state.
        if (component.isVisible() != shouldBeVisible) {
            component.setVisible(shouldBeVisible);
        }
    }

    private String describeOrigin(SourceFile activeSource) {
        // Reports "Generated" when the catalog says the source is generated, and "Customized" in
        // every other case.
        return getCatalog().isGenerated(activeSource) ? "Generated" : "Customized";
    }

    private void fillDuplicates(IpDataSummary ds) {
        // Cleared first so that repeated updates do not stack old duplicate labels.
        duplicatesPanel.clearAll();
        IpDataVector ipl = new IpDataVector();
        // The vector starts empty and is iterated after this call, so only the entries this call
        // adds get shown.
        ds.hasMyDuplicates(ipl);
        int i = 0;
        for (IpData ip:ipl) {
            // Each duplicate becomes a label in column 0 on rows 0, 1, 2 and so on, with no
            // resource attached.
            duplicatesPanel.createLabel(0, i++, ip.getDisplayName(), (HResource)null, true);
        }
    }
}
