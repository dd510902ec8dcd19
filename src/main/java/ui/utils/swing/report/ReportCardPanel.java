package ui.utils.swing.report;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.HashMap;

import javax.swing.JPanel;

import ui.utils.ToolBar;
import ui.utils.swing.panel.HPanel;

/**
 * Holds report pages keyed by their title and shows one at a time in contentPanel. A toolbar on
 * the west side is added only when a subclass supplies one.
 */
public class ReportCardPanel extends HPanel {

    /**
     * The report that owns this panel.
     */
    protected ReportContainer navTab;

    /**
     * The toolbar. Put things here. This may be null for none.
     */
    protected ToolBar m_toolBar;

    /**
     * The panel holding the selected report. Switching reports replaces its
     * content.
     */
    protected JPanel contentPanel;

    /**
     * The name of the selected report.
     */
    protected String selectedName;

    /**
     * A hash table of ReportPages, index by their name.
     */
    protected HashMap reportsByName;

    /**
     * Default constructor for this class.
     */
    public ReportCardPanel(ReportContainer navTab) {
        this.navTab = navTab;
        reportsByName = new HashMap();

        // Build layout.
        buildLayout();
    }

    /**
     * Build the GUI for this panel.
     */
    protected void buildLayout() {
        // Load an iconbar if needed
        m_toolBar = createToolBar();

        // Create the contentPanel holding the selected report
        contentPanel = new JPanel(new BorderLayout());

        // Layout
        setLayout(new BorderLayout());
        // createToolBar returns null by default, so the base panel holds only the content panel.
        if (m_toolBar != null)
            add(m_toolBar, BorderLayout.WEST);
        add(contentPanel, BorderLayout.CENTER);
    }

    /**
     * Subclasses can override this to return a tool bar for this panel.
     * 
     * @return the toolBar
     */
    protected ToolBar createToolBar() {
        return null;
    }

    /**
     * Access a report container.
     */
    public ReportSectionPanel getReport(String name) {
        return (ReportSectionPanel) reportsByName.get(name);
    }

    /**
     * Get the currently selected report panel.
     */
    public ReportSectionPanel getSelectedReport() {
        return getReport(getSelectedName());
    }

    /**
     * Get the name of the currently selected report.
     */
    public String getSelectedName() {
        return selectedName;
    }

    /**
     * Add a report.
     */
    public void addReport(ReportSectionPanel report) {
        // Reports are keyed by title, so adding a report with a title already present replaces the
        // earlier entry.
        reportsByName.put(report.getTitle(), report);

        // NOTE: A side effect of this scheme is that the first report to be
        // added
        // to the contentPanel will be visible, even if it is not selected.
        if (report != null && reportsByName.size() == 1) {
            // Only one report is ever inside contentPanel. The revalidate and repaint calls make
            // Swing lay out and draw the swapped child in an already visible container.
            contentPanel.removeAll();
            contentPanel.add(report, BorderLayout.CENTER);
            contentPanel.revalidate();
            contentPanel.repaint();
        }
    }

    /**
     * Select a report.
     */
    public void selectReport(String name) {
        // Get a reference to the report.
        ReportSectionPanel report = getReport(name);

        // Show the report.
        if (report != null) {
            contentPanel.removeAll();
            contentPanel.add(report, BorderLayout.CENTER);
            contentPanel.revalidate();
            contentPanel.repaint();
        }

        // Save the name.
        this.selectedName = name;

        // Refresh, if possible.
        ReportSectionPanel selected = getSelectedReport();
        if (selected != null)
            selected.onRefresh();

        // Update the toolbars.
        refreshToolbars();
    }

    /**
     * Get the number of reports registered under a name: 1 when there is one, else 0.
     */
    public int getContentCount(String name) {
        return reportsByName.containsKey(name) ? 1 : 0;
    }

    /**
     * Get the index of a report.
     */
    public int getReportIndex(String reportName) {
        ReportSectionPanel report = getReport(reportName);
        // Returns -1 when no report is registered under that name.
        return report != null ? report.getSortIndex().intValue() : -1;
    }

    /**
     * Get the report that owns this panel.
     */
    public ReportContainer getNavTab() {
        return navTab;
    }

    /**
     * Put anything here.
     */
    protected void updateToolbar() {

    }

    /**
     * Refresh any toolbars that appear in this panel.
     */
    public void refreshToolbars() {
        // Update our toolbar.
        updateToolbar();

        // Update the selected report's toolbar.
        ReportSectionPanel report = getSelectedReport();
        if (report != null)
            report.updateToolbar();
    }

    /**
     * When details are closed be sure to call its cleanup()
     */
    public void cleanup() {
        // Cleanup reports too and remove them
        ReportSectionPanel rp;
        Component c;
        // Only reports currently inside contentPanel get cleanup(). Entries held only in
        // reportsByName are just dropped by the clear below.
        int n = contentPanel.getComponentCount();
        for (int i = 0; i < n; ++i) {
            c = contentPanel.getComponent(i);
            if (c instanceof ReportSectionPanel) {
                rp = (ReportSectionPanel) c;
                rp.cleanup();
            }
        }

        // Clear reference
        navTab = null;

        contentPanel.removeAll();
        reportsByName.clear();

        // Runs after this panel's own children are cleared.
        super.cleanup();
    }

}
