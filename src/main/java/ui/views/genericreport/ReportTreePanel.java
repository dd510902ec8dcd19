/*
 * Builds a navigation tree from a ReportRendering's section hierarchy and registers a report tab
 * card for each section with content; selecting a node shows its card. createRootNode calls
 * rebuildTree, which walks sections depth-first from getRoot, names unnamed ones and registers
 * tabs in nodeMap under unique names. The walk also captures the command text from a top-level
 * "General Information" HTML section, which showCommandInfo uses to rerun the report in a task
 * dialog. reloadTree rebuilds while keeping the selection by name, and cleanup releases the tabs
 * and the report data.
 */
package ui.views.genericreport;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.dlg.common.TaskDialog;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.report.NavigatorTree;
import ui.utils.swing.report.NodeData;
import ui.utils.swing.report.ReportContainer;
import ui.utils.swing.report.ReportSectionPanel;
import ui.utils.swing.report.TreeListener;
import ui.utils.swing.report.TreeNode2;
import ui.views.ViewContext;
import ui.views.ViewContext2;
import ui.views.save.ReportRerunTask;

public class ReportTreePanel extends ReportContainer {
    private HashMap nodeMap;
    private TreeNode2 rootNode;
    private String defaultNodeName;
    private int nodeCounter;
    /**
     * The command of the report, picked out of its "General Information" section; empty until
     * found.
     */
    private String floorplanFile = "";

    public ReportTreePanel(ReportRendering reportRendering, GenericReportView genericReportView, boolean flag) {
        super(reportRendering, genericReportView, flag);
        // After the base class has built the tree, all nodes are expanded and the node named by
        // the report id is selected, or the root when the id is empty.
        navTree.expandAll();
        String reportId = reportRendering.getReportId();
        if (!reportId.isEmpty())
            selectNodeNamed(reportId);
        else
            selectNodeNamed(navTree.getRootNode().getName());
    }

    protected void selectNodeNamed(String nodeName) {
        TreeNode2 matchNode = navTree.findNodeByName(navTree.getRootNode(), nodeName);
        if (matchNode != null)
            navTree.selectNode(matchNode);
    }

    public ReportRendering getReportData() {
        return (ReportRendering) reportData;
    }

    @Override
    protected String getReportTypeName() {
        return getReportName();
    }

    @Override
    public String getDisplayName2() {
        return getReportName();
    }

    @Override
    public String getTabName() {
        return getReportName();
    }

    public String getStatus() {
        return "Unknown";
    }

    public String getTooltip() {
        StringBuilder toolTip = new StringBuilder();
        toolTip.append(getReportName());
        return toolTip.toString();
    }

    /**
     * nodeMap is created lazily here, because this method is reached from the base constructor.
     */
    @Override
    protected TreeNode2 createRootNode() {
        if (nodeMap == null)
            nodeMap = new HashMap();
        rootNode = new TreeNode2(new NodeData("Report Contents", null), true);
        rebuildTree(rootNode);
        fixLeafChildren(rootNode);
        return rootNode;
    }

    /**
     * Marks every leaf as not allowing children, while inner nodes keep allowing them.
     */
    private void fixLeafChildren(TreeNode2 treeRoot) {
        for (DefaultMutableTreeNode firstLeaf = treeRoot.getFirstLeaf(); firstLeaf != null; firstLeaf = firstLeaf.getNextLeaf())
            firstLeaf.setAllowsChildren(!firstLeaf.isLeaf());
    }

    private void rebuildTree(TreeNode2 root) {
        // Old nodes, registered tabs and cards are all dropped; with no report data the tree is
        // left empty.
        root.removeAllChildren();
        nodeMap.clear();
        reportCards.cleanup();
        ReportRendering reportRendering = getCurrentReportData();
        if (reportRendering == null)
            return;

        defaultNodeName = "Table";
        // The counter is reset on each rebuild and shared by the whole walk, so unnamed sections
        // become "Table1", "Table2" and so on in depth-first order.
        nodeCounter = 1;
        addChildren(root, reportRendering.getRoot());
        TreeListener treeListener = navTree.getSectionModel();
        if (treeListener != null)
            treeListener.nodeStructureChanged(root);
    }

    private void addChildren(TreeNode2 treeNode2, long l) {
        ReportRendering reportRendering = getCurrentReportData();
        long childCount = reportRendering.getChildCount(l);

        for (long index = 0L; index < childCount; index++) {
            long child = reportRendering.getChild(l, index);
            String sectionName = reportRendering.getSectionName(child);
            if (sectionName.isEmpty())
                sectionName = defaultNodeName + nodeCounter++;
            // Recurses into each child section under the node just created for it.
            addChildren(addNodeTarget(treeNode2, sectionName, reportRendering, child), child);
        }
    }

    private TreeNode2 addNodeTarget(TreeNode2 treeNode2, String nodeName, ReportRendering reportRendering, long section) {
        // Ancestor names are joined with " - ", so a section "Table1" under "Summary" gets the
        // path "Summary - Table1", while a top-level section's path is just its name.
        String prefixedPath = buildNodePath(treeNode2, nodeName);
        String uniqueName = uniqueNodeName(nodeName);
        ReportTab reportTab = null;
        boolean hasContent = true;
        if (reportRendering.isHtmlElement(section)) {
            // An HTML section with empty HTML gets no tab, though its node is still added.
            if (reportRendering.getHtml(section).isEmpty())
                hasContent = false;
        }
        if (hasContent) {
            reportTab = new ReportTab(getProjectWindow(), uniqueName, prefixedPath, reportRendering, section);
            reportCards.addReport(reportTab);
            // Pick the command text out of the first table cell following "Command:"
            if (prefixedPath.equals("General Information") && reportRendering.isHtmlElement(section)) {
                String html = reportRendering.getHtml(section);
                int commandIndex = html.indexOf("Command:");
                // For example, HTML containing "Command:</TD><TD>run x</TD>" sets the command to
                // "run x"; an empty cell or missing tags leave the previous value.
                if (commandIndex > 0) {
                    String fromCommand = html.substring(commandIndex);
                    int cellStart = fromCommand.indexOf("<TD>");
                    if (cellStart > 0) {
                        String cellText = fromCommand.substring(cellStart + 4);
                        int cellEnd = cellText.indexOf("</TD>");
                        if (cellEnd > 0)
                            floorplanFile = cellText.substring(0, cellEnd);
                    }
                }
            }
        }

        return addLeafNode(treeNode2, uniqueName, nodeName, reportTab);
    }

    private String buildNodePath(TreeNode2 treeNode2, String nodeName) {
        String pathPrefix = "";

        for (TreeNode2 nodePathNode = treeNode2; nodePathNode != null && nodePathNode.isRoot() == false; nodePathNode = (TreeNode2) nodePathNode.getParent())
            pathPrefix = nodePathNode.getName() + " - " + pathPrefix;

        pathPrefix = pathPrefix + nodeName;
        return pathPrefix;
    }

    // Appends a counter to the name until no section is registered under it
    private String uniqueNodeName(String nodeName) {
        int suffix = 0;
        StringBuilder builder;
        // Each pass appends the new counter to the name built so far: if "X" is taken it tries
        // "X1", and if that is taken too, "X12".
        for (builder = new StringBuilder(nodeName); getReport(builder.toString()) != null; builder = builder.append(suffix)) {
            suffix++;
        }

        return builder.toString();
    }

    private TreeNode2 addLeafNode(TreeNode2 treeNode2, String sectionName, String nodeName, ReportTab reportTab) {
        if (reportTab != null) {
            // Only tabs with content are registered, so getReport and uniqueNodeName do not see
            // content-less sections.
            if (reportTab.hasContent())
                nodeMap.put(sectionName, reportTab);
        }
        ReportTreeNode treeNode = new ReportTreeNode(new NodeData(sectionName, nodeName, null));
        treeNode2.add(treeNode);
        return treeNode;
    }

    @Override
    public ReportSectionPanel getReport(String key) {
        // Returns null for names with no registered tab.
        return (ReportSectionPanel) nodeMap.get(key);
    }

    public ViewContext2 getProjectWindow() {
        // The project window is found only when the parent tab is a GenericReportView; otherwise
        // this returns null.
        return parentTab != null && parentTab instanceof GenericReportView ? ((GenericReportView) parentTab).getParentTab() : null;
    }

    public ReportRendering getCurrentReportData() {
        return getReportData();
    }

    public String getReportName() {
        return getCurrentReportData() != null ? getCurrentReportData().getReportName() : "";
    }

    @Override
    protected NavigatorTree createNavTree() {
        String tooltip = "Generic Report Navigation Tree";
        return new ReportTreeView(this, null, PAResourceEtoH.GenericReportTab_GENERIC_REPORT_NAVIGATION_TREE);
    }

    @Override
    protected ui.utils.swing.report.ReportTreeView createToolbar(NavigatorTree tree) {
        return new ReportNavigationPanel(this, navTree);
    }

    public void refreshTree(boolean external) {
        reloadTree();
    }

    public void reloadTree() {
        TreeSelectionModel selectionModel = navTree.getSelectionModel();
        // The selected node's name is kept so the selection can be restored after the rebuild;
        // when nothing was selected, no node is selected afterwards.
        String current = "";
        if (selectionModel != null) {
            TreePath selectionPath = selectionModel.getSelectionPath();
            if (selectionPath != null)
                current = selectionPath.getLastPathComponent().toString();
        }

        clearTree();
        rebuildTree(rootNode);
        repaint();
        navTree.expandAll();
        if (!current.isEmpty()) {
            TreeNode2 findnode = navTree.findNodeByName(rootNode, current);
            if (findnode != null)
                navTree.selectSectionByName(current);
            else
                navTree.setSelectionRow(0);
        }
    }

    public void showCommandInfo() {
        // Does nothing until a command has been captured, or when no design view is open.
        if (floorplanFile.isEmpty())
            return;

        ViewContext fptab = getProjectWindow().getDesignView();
        if (fptab == null)
            return;

        ReportRerunTask task = new ReportRerunTask(getReportName(), floorplanFile, fptab);
        TaskDialog dialog = new TaskDialog(fptab.getTopLevelFrame(), task);
        dialog.showDialog();
    }

    /**
     * When a node's own name has no content, only its first TreeNode2 child is examined: its name
     * is returned if it has content, otherwise the search descends into that child alone; a null
     * node gives "".
     */
    protected String findFirstReportNode(TreeNode2 treeNode) {
        String key = "";
        if (treeNode != null) {
            key = treeNode.getName();
            if (0 == reportCards.getContentCount(key)) {
                int childCount = treeNode.getChildCount();
                for (int index = 0; index < childCount; ++index) {
                    TreeNode child = treeNode.getChildAt(index);
                    if (child instanceof TreeNode2) {
                        key = ((TreeNode2) child).getName();
                        int contentCount = reportCards.getContentCount(key);
                        if (0 < contentCount)
                            return key;
                        key = findFirstReportNode((TreeNode2) child);
                        break;
                    }
                }
            }
        }
        return key;
    }

    @Override
    public void valueChanged(TreeSelectionEvent e) {
        if (navTree != null) {
            TreePath[] paths = e.getPaths();
            // Events without paths are ignored; the card switches only for nodes with content, but
            // onNavSelectionChanged runs for any selected node.
            if (paths == null || paths.length == 0)
                return;
            if (navTree.getSelectedNode() != null) {
                String key = navTree.getSelectedNode().getName();
                if (reportCards.getContentCount(key) != 0)
                    reportCards.selectReport(key);
                onNavSelectionChanged(e);
            }
        }
    }

    protected void clearTree() {
        if (rootNode != null)
            rootNode.removeAllChildren();
        Collection values = nodeMap.values();
        Iterator iterator = values.iterator();
        while (iterator.hasNext()) {
            ReportSectionPanel reportSectionPanel = (ReportSectionPanel) iterator.next();
            // Only tabs that are AbstractReportTab instances are cleaned up before the map is
            // emptied.
            if (reportSectionPanel instanceof AbstractReportTab)
                reportSectionPanel.cleanup();
        }
        nodeMap.clear();
        navTree.clear();
    }

    @Override
    public void cleanup() {
        clearTree();
        if (rootNode != null)
            rootNode = null;
        // When the report data is already gone, this returns after clearing the tree and skips the
        // base cleanup.
        if (reportData == null)
            return;
        if (reportData instanceof ReportRendering)
            ((ReportRendering) reportData).cleanup();
        reportData = null;
        super.cleanup();
    }
}
