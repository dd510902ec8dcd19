/*
 * Report container for one ReportResult and named after it. The base constructor calls
 * createRootNode, which builds the UtilizationReport and registers each of its tabs both as a card
 * and as a tree node. cleanup releases the UtilizationReport before the container itself.
 */
package ui.views.utilization2;

import java.awt.Component;
import java.util.Set;

import javax.swing.JComponent;

import ui.data.reports.ReportResult;
import ui.utils.swing.report.NodeData;
import ui.utils.swing.report.ReportContainer;
import ui.utils.swing.report.ReportSectionPanel;
import ui.utils.swing.report.TreeNode2;

/**
 * One Report Utilization result in the utilization results view: its UtilizationReport's tabs
 * (the hierarchy, then one per resource type) as the sections of the navigation tree.
 */
class UtilizationReportTab extends ReportContainer {

    /** Built with the tree, while the super constructor runs; so it has no initializer. */
    private UtilizationReport utilization;

    UtilizationReportTab(ReportResult result, HistoryManager view) {
        super(result, view, true);
    }

    @Override
    public String getDisplayName2() {
        return ((ReportResult) reportData).getName();
    }

    @Override
    public String getTabName() {
        return getDisplayName2();
    }

    @Override
    protected String getReportTypeName() {
        return "Utilization";
    }

    @Override
    protected TreeNode2 createRootNode() {
        // parentTab is the HistoryManager passed in; its view context and this tab's name are used
        // to build the report.
        utilization = new UtilizationReport(((HistoryManager) parentTab).getView(), getDisplayName2());
        utilization.initComponents();
        TreeNode2 root = new TreeNode2(new NodeData("Report Contents", null), true);
        // The hierarchy tab exists only when a summary result has been loaded.
        if (utilization.getHierarchyTab() != null)
            addSection(root, utilization.getHierarchyTab());
        // Types follow the iteration order of the report's set, and each one becomes a section
        // after the optional hierarchy.
        for (String type : (Set<String>) utilization.getItemTypes())
            addSection(root, utilization.getTab(type));
        return root;
    }

    private void addSection(TreeNode2 root, final JComponent panel) {
        // The card and the tree node both take panel.getName(), so they share one name.
        reportCards.addReport(new ReportSectionPanel(parentTab.getBaseTab(), panel.getName()) {
            @Override
            protected Component createContent() {
                return panel;
            }
        });
        root.add(new TreeNode2(new NodeData(panel.getName()), true));
    }

    @Override
    public void cleanup() {
        // utilization is assigned during super construction, so it is set here once construction
        // has succeeded.
        utilization.cleanup();
        super.cleanup();
    }
}
