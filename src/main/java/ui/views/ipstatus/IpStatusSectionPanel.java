/*
 * Shows report_ip_status results as a tree table with category filter checkboxes, an upgrade
 * button and a toolbar for search, expand/collapse and re-running the report. Checkbox toggles and
 * filter group changes both lead to refreshStatus. It copies each checkbox state to the table as
 * an upgrade flag, refreshes the counts, then rebuilds the tree from the owner tab's report.
 * Listeners on the table model react to each change by toggling the upgrade button and the
 * empty-results overlay. Re-running hands a report_ip_status command to a background task, which
 * takes its results name from the same report.
 */
package ui.views.ipstatus;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.Arrays;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.data.coregen.IPSummaryInst;
import ui.data.coregen.IpStatus;
import ui.data.coregen.IpSummaryResults;
import ui.dlg.common.TaskDialog;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.TclUtils;
import ui.utils.ToolBar;
import ui.utils.jide.OverlayPanel;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.ButtonBase;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.checkbox.FilterPanel;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.report.ReportSectionPanel;
import ui.views.ViewType;
import ui.views.save.PlanAheadTab;

/**
 * Panel displaying the results of the report_ip_status command
 */
public class IpStatusSectionPanel extends ReportSectionPanel {

    /**
     * Owner that supplies the current report. It is cleared in cleanup, so code that runs after
     * disposal must check it for null.
     */
    IpStatusReportTab       ownerTab;
    protected IpStatusTablePanel statusTable;

    /**
     * The checkbox fields stay null until createFilterPanel runs, which is why
     * updateCheckBoxCounts guards each one.
     */
    private ChangeCategoryCheckBox  majorChangeBox;
    private ChangeCategoryCheckBox  minorChangeBox;
    private ChangeCategoryCheckBox  revisionChangeBox;
    private ChangeCategoryCheckBox  partChangeBox;
    
    private ChangeCategoryCheckBox  upToDateBox;
    private ChangeCategoryCheckBox  otherChangeBox;

    /**
     * These are static and shared by all instances. createFilterPanel assigns them and helpTextFor
     * reads them, so they stay null until some panel has built its filters.
     */
    private static String majorChangeHelp;
    private static String minorChangeHelp;
    private static String revisionChangeHelp;
    private static String partChangeHelp;

    protected JPanel buttonPanel;
    protected ResourceButton2 upgradeButton;
    protected ResourceButton rerunButton;
    protected ResourceButton collapseAllButton;
    protected ResourceButton expandAllButton;

    public IpStatusSectionPanel(IpStatusReportTab itab, String name) {
        super(itab.getBaseTab(), name);
        ownerTab = itab;
        // Under Synthetica the filter panel is built here and merged into the top toolbar.
        // Otherwise createContent places it above the table, so it is built exactly once either
        // way.
        if (HLookAndFeel.isSyntheticaLNF()) {
            setDisplayName("");
            m_toolBar.addBar(((ButtonBase)createFilterPanel()).getFirstBar());
            add(m_toolBar, BorderLayout.NORTH);
        } else {
            add(m_toolBar, BorderLayout.WEST);
        }
    }

    protected PlanAheadTab getPlanAheadTab() {
        return ((m_baseTab != null) && (m_baseTab instanceof PlanAheadTab)) ?
                (PlanAheadTab)m_baseTab :
                null;
    }

    @Override
    protected Component createContentSection() {
        // Keeps the built content in section as well as returning it.
        return (section = createContent());
    }

    @Override
    protected Component createContent() {
        String applyChanges = "Apply Changes";
        String upgradeSelected = "Upgrade Selected";
        upgradeButton = new ResourceButton2(upgradeSelected, PaResourceKeys.IPStatusSectionPanel_UPGRADE_SELECTED);
        upgradeButton.addActionListener(new UpgradeActionListener(this));

        buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // Synthetica replaces the left-aligned panel with a centred one that has its own
        // background.
        if (HLookAndFeel.isSyntheticaLNF()) {
            buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
            buttonPanel.setBackground(HColorUtils.getSyntheticaButtonPanelBackground());
        }
        buttonPanel.add(upgradeButton);

        // The table must exist before the model listeners below are attached to it.
        statusTable = new IpStatusTablePanel((PlanAheadTab) m_baseTab);
        // Re-evaluates the upgrade button on every table model change, such as each rebuild.
        statusTable.getTable().getModel().addTableModelListener(new UpgradeButtonStateListener(this));

        // getPlanAheadTab returns null unless m_baseTab is a PlanAheadTab, so this panel must be
        // hosted in one.
        getPlanAheadTab().registerControl(ViewType.IP_STATUS_RESULTS, upgradeButton);

        OverlayPanel statusTablePanel = new OverlayPanel(statusTable);
        String noIpMessage = "There are no IP to display. Please adjust the selected filters or click 'Show All'";
        statusTablePanel.setOverlayText(noIpMessage + ".", PaResourceKeys.IPStatusSectionPanel_THERE_NO_IP_TO_DISPLAY_PLEASE_ADJUST);
        // Shows the overlay text whenever the table is empty and its search panel is not visible.
        statusTable.getTable().getModel().addTableModelListener(new EmptyOverlayListener(this, statusTablePanel));

        JPanel content = new JPanel(new BorderLayout());
        content.add(statusTablePanel, BorderLayout.CENTER);
        content.add(buttonPanel, BorderLayout.SOUTH);
        if (!HLookAndFeel.isSyntheticaLNF()) {
            content.add(createFilterPanel(), BorderLayout.NORTH);
        }
        
        return content;
    }

    public void refreshStatus(IpSummaryResults result) {
        // Counts run first because they also set the table's upgrade flags, so the table holds the
        // current flags before the tree is rebuilt.
        updateCheckBoxCounts(result);
        statusTable.rebuildTree(result);
    }

    @Override
    public void expandAll() {
        if (statusTable != null)
            statusTable.expandAll();
    }

    public void expandFirstLevel() {
        if (statusTable != null)
            statusTable.expandFirstLevel();
    }

    @Override
    public void collapseAll() {
        if (statusTable != null)
            statusTable.collapseAll();
    }

    public void setUpgradeEnabled(boolean enableButton){
        if (upgradeButton != null)
            upgradeButton.setEnabled(enableButton);
    }

    /**
     * Selects the category only when exactly one box is visible. For example, when every count
     * except part change is zero, the part box is the only visible one and gets clicked if it is
     * unselected. With two or more visible boxes nothing changes.
     */
    protected void selectSoleVisibleCategory() {
        FilterPanel solCheckbox = null;
        for (FilterPanel checkbox : Arrays.asList(
                upToDateBox, majorChangeBox,minorChangeBox, revisionChangeBox, partChangeBox, otherChangeBox)) {
                if (checkbox.isVisible()) {
                    if (solCheckbox == null) { solCheckbox = checkbox; }
                    else return; // more than one visible; none selected
                }
            }
        if (solCheckbox != null && !solCheckbox.isSelected()) {
            solCheckbox.doClick();
        }
    }

    /**
     * For each box that exists, copies its selection into the table as that category's upgrade
     * flag, then shows the number of IPs with the matching status.
     */
    private void updateCheckBoxCounts(
            IpSummaryResults results) {
        if (majorChangeBox != null) {
            statusTable.setUpgradeFlag(ChangeCategory.MAJOR, majorChangeBox.isSelected());
            int count = results.getIPCountForStatus(IpStatus.MAJOR_VERS_CHANGE);
            majorChangeBox.updateCount(count);
        }

        if (minorChangeBox != null) {
            statusTable.setUpgradeFlag(ChangeCategory.MINOR, minorChangeBox.isSelected());
            int count = results.getIPCountForStatus(IpStatus.MINOR_VERS_CHANGE);
            minorChangeBox.updateCount(count);
        }

        if (revisionChangeBox != null) {
            statusTable.setUpgradeFlag(ChangeCategory.REVISION, revisionChangeBox.isSelected());
            int count = results.getIPCountForStatus(IpStatus.REV_CHANGE);
            revisionChangeBox.updateCount(count);
        }

        if (upToDateBox != null) {
            statusTable.setUpgradeFlag(ChangeCategory.UP_TO_DATE, upToDateBox.isSelected());
            int count = results.getIPCountForStatus(IpStatus.UP_TO_DATE);
            upToDateBox.updateCount(count);
        }

        if (partChangeBox != null) {
            statusTable.setUpgradeFlag(ChangeCategory.PART_CHANGE, partChangeBox.isSelected());
            int count = results.getIPCountForStatus(IpStatus.PART_CHANGE);
            partChangeBox.updateCount(count);
        }
        
        if (otherChangeBox != null) {
            // OTHER sums three statuses. For example, 2 read-only IPs, 0 missing definitions and 1
            // unknown give a count of 3, shown as "3 Others".
            int count = 0;
            count += results.getIPCountForStatus(IpStatus.IP_READONLY);
            count += results.getIPCountForStatus(IpStatus.IPDEF_NOT_FOUND);
            count += results.getIPCountForStatus(IpStatus.UNKNOWN);
            statusTable.setUpgradeFlag(ChangeCategory.OTHER, otherChangeBox.isSelected());
            otherChangeBox.updateCount(count);
        }
    }

    /**
     * Builds the checkbox group and adds the boxes in this order; the caller decides where the
     * group is placed.
     */
    private JPanel createFilterPanel() {
        ButtonBase filterPanel = new StatusReportFilterPanel(this, "ip_status_report_filter", m_baseTab);
        majorChangeHelp = "Changes include new functional behavior, interface update, updated memory map or new IP top";
        // Every change category starts selected.
        majorChangeBox = new ChangeCategoryCheckBox(this, ChangeCategory.MAJOR,
                PaResourceKeys.IPStatusSectionPanel_CHANGES_INCLUDE_NEW_FUNCTIONAL_BEHAVIOR, "", true);
        filterPanel.addItem(majorChangeBox);

        minorChangeHelp = "Changes include parameter update, device support removal, performance change or bug fixes";
        minorChangeBox = new ChangeCategoryCheckBox(this, ChangeCategory.MINOR,
                PaResourceKeys.IPStatusSectionPanel_CHANGES_INCLUDE_PARAMETER_UPDATE_DEVICE, "", true);
        filterPanel.addItem(minorChangeBox);

        revisionChangeHelp = "Changes include new device support, additional output files or GUI changes";
        revisionChangeBox = new ChangeCategoryCheckBox(this, ChangeCategory.REVISION,
                PaResourceKeys.IPStatusSectionPanel_CHANGES_INCLUDE_NEW_DEVICE_SUPPORT, "", true);
        filterPanel.addItem(revisionChangeBox);

        partChangeHelp = "Project part is different from the part used to configure the IP";
        partChangeBox = new ChangeCategoryCheckBox(this, ChangeCategory.PART_CHANGE, PaResourceKeys.IPStatusSectionPanel_PROJECT_PART_DIFFERENT_FROM_PART, "", true);
        filterPanel.addItem(partChangeBox);

        String otherChange = "Other Change";
        otherChangeBox = new ChangeCategoryCheckBox(this, ChangeCategory.OTHER,
                PaResourceKeys.IPStatusSectionPanel_OTHER_CHANGE, "", true);
        filterPanel.addItem(otherChangeBox);
        
        String upToDate = "IP is up-to-date";
        // Up-to-date IPs start filtered out, and only this box has a mnemonic key.
        upToDateBox = new ChangeCategoryCheckBox(this, ChangeCategory.UP_TO_DATE,
                PaResourceKeys.IPStatusSectionPanel_IP_UP_TO_DATE, "IP_STATUS_RESULTS_UP_TO_DATE_CHECKBOX", false);
        filterPanel.addItem(upToDateBox);

        return filterPanel;
    }

    @Override
    protected ToolBar createToolBar2() {
        m_toolBar = new ToolBar("IPStatusSectionPanel", null, m_baseTab);
        m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
        // Ties the search button to the status table under the same key that the expand and
        // collapse buttons use.
        addSearchButton("_ipStatusTablePanel", statusTable);

        // One action serves both buttons and tells them apart by action command.
        ExpandCollapseAction expandCollapseAction = new ExpandCollapseAction(this);
        collapseAllButton = m_toolBar.addButton("collapse_all", "Collapse All", PaResourceKeys.IPStatusSectionPanel_COLLAPSE_ALL, this, expandCollapseAction, "_ipStatusTablePanel");
        expandAllButton = m_toolBar.addButton("expand_all", "Expand All", PaResourceKeys.IPStatusSectionPanel_EXPAND_ALL, this, expandCollapseAction, "_ipStatusTablePanel");

        String rerunLabel = "Re-Run Report";
        // Re-run is an icon button with an empty caption.
        rerunButton = new ResourceButton(new RerunReportAction(this, "", HIcon.REFRESH.getIcon()), PaResourceKeys.IPStatusSectionPanel_RE_RUN_REPORT);
        m_toolBar.add(rerunButton);

        m_toolBar.refreshSeparators();

        return m_toolBar;
    }

    @Override
    public void updateToolbar() {
        // Re-running is blocked while any command runs.
        rerunButton.setEnabled(!HSystem.isCommandRunning());
        // Root handles count as the sign that the tree has results to expand or collapse. A
        // missing table or tree disables both buttons.
        Boolean hasResults = (statusTable != null) && (statusTable.getTreeTable() != null) && statusTable.getTreeTable().getShowsRootHandles();
        collapseAllButton.setEnabled(hasResults);
        expandAllButton.setEnabled(hasResults);
        super.updateToolbar();
    }

    /**
     * Returns the help text for the IP's status. A null IP, and statuses without help text such as
     * up-to-date, give an empty string.
     */
    public static String helpTextFor(IPSummaryInst inst) {
        String helpText = "";
        if (inst == null) {
            return helpText;
        }
        switch (inst.getIpStatus()) {
            case MAJOR_VERS_CHANGE:
                helpText = majorChangeHelp;
                break;
            case MINOR_VERS_CHANGE:
                helpText = minorChangeHelp;
                break;
            case REV_CHANGE:
                helpText = revisionChangeHelp;
                break;
            case PART_CHANGE:
                helpText = partChangeHelp;
                break;
            default:
        }
        return helpText;
    }

    @Override
    public void cleanup() {
        if (statusTable != null)
            statusTable.cleanup();
        // Dropping the owner lets ReportIpStatusTask.endTask skip its error report for a disposed
        // panel.
        ownerTab = null;
        super.cleanup();
    }

    protected void rerunReport() {
        // An invalid project shows the report error instead of starting the task.
        if (!getPlanAheadTab().getProject().isProjectValid()) {
            ownerTab.showReportError();
        } else {
            // Runs ReportIpStatusTask as a long task in a dialog owned by the top-level frame.
            new TaskDialog(m_baseTab.getTopLevelFrame(), new ReportIpStatusTask(this)).startLongTask();
        }
    }

    /**
     * Returns an empty builder for an invalid path name. For a name such as ip_status_1 it
     * produces report_ip_status -name, then the name quoted by TclUtils.quoteObjectName, then a
     * trailing space.
     */
    protected StringBuilder buildReportCommand(String pathName) {
        StringBuilder reportCmd = new StringBuilder();
        if(Strings.isValid(pathName)) {
            reportCmd.append("report_ip_status").append(" ");
            reportCmd.append("-name ").append(TclUtils.quoteObjectName(pathName)).append(" ");
        }
        return reportCmd;
    }
}
