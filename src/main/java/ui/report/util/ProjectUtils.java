/*
 * Static helpers for the report views. They keep the current project's name and reach the active
 * window, project tab and file manager through the shared application instance. They open a view
 * by key or reuse an existing one, and they turn a JSON file read with Jackson into a tree through
 * the recursive buildTree.
 */
package ui.report.util;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.FileInputStream;
import java.util.Iterator;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.MainWindow;
import ui.PlanAhead;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.event.FrameworkEvent;
import ui.project.Project;
import ui.results.tree.ReportNode;
import ui.utils.swing.table.generic.HGenericTreeTableView;
import ui.utils.swing.tree.BaseTreeModel;
import ui.utils.swing.tree.CheckTreeNode;
import ui.utils.swing.tree.xml.DesignReportNode;
import ui.views.ViewContext2;
import ui.views.project.FileManager;

public class ProjectUtils {

    /**
     * Null until setProject runs; getProject looks the project up by this name on each call.
     */
    private static String m_projectName;

    public static void setProject(Project project) {
        // A null project stores an empty name; either way an event with id 500 carrying the name
        // is fired.
        m_projectName = project != null ? project.getName() : "";
        FrameworkEvent event = new FrameworkEvent(500, m_projectName);
        PlanAhead.sharedInstance().fireEvent(event);
    }

    public static Project getProject() {
        return PlanAhead.sharedInstance().findProject(m_projectName);
    }

    public static void openProjectSummary() {
        // Nothing runs if the active tab has no PROJECT_SUMMARY handler.
        CommandHandler summaryHandler = getActiveProjectTab().findCommand(ActionCommand.PROJECT_SUMMARY);

        if (summaryHandler != null) {
            summaryHandler.runCommand();
        }
    }

    public static MainWindow getActiveMainWindow() {
        return PlanAhead.sharedInstance().getActiveMainWindow();
    }

    public static ViewContext2 getActiveProjectTab() {
        return getActiveMainWindow().getActiveProjectTab();
    }

    public static FileManager getProjectExplorer() {
        return getActiveProjectTab().getProjectWorkspace();
    }

    // TreeView

    public static void showTreeView(String key) {
        DesignReportNode node = getProjectExplorer().findTreeView(key);

        // Reuses a view already registered under key, else has the file manager create one.
        if (node == null) {
            getProjectExplorer().createTreeView(key);
        } else {
            getProjectExplorer().activateView(node, true);
        }
    }

    // TreeTableView

    public static void showTreeTableView(String key) {
        HGenericTreeTableView view = getProjectExplorer().findTableView(key);

        if (view == null) {
            getProjectExplorer().createTableView(key);
        } else {
            getProjectExplorer().activateView(view, true);
        }
    }

    public static BaseTreeModel loadTree(String key, String filePath) {
        try {
            ObjectMapper mapper = new ObjectMapper(); //jackson's objectmapper
            JsonNode tree = mapper.readTree(new FileInputStream(filePath));

            BaseTreeModel treeModel = new BaseTreeModel(buildTree(key, tree));

            return treeModel;
        } catch (Throwable t) {
            // Propagates the original exception, checked or not, unwrapped.
            throw rethrow(t);
        }
    }

    public static CheckTreeNode loadReports(String key, String filePath) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            JsonNode tree = mapper.readTree(new FileInputStream(filePath));

            // The root is labelled "Reports" whatever key is passed.
            return buildTree("Reports", tree);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /* Build tree from @node */
    public static CheckTreeNode buildTree(String key, JsonNode node) {

        // Example: {"properties":{"p":1},"a":{"b":2}} under key "R" gives ReportNode "R" holding
        // {"p":1} as data, with child "a", whose child "b" holds a plain text leaf "2".
        ReportNode treeNode;
        JsonNode data = null;

        Iterator<Map.Entry<String, JsonNode>> iter = node.fields();

        treeNode = new ReportNode(key);

        while (iter.hasNext()) {
            Map.Entry<String, JsonNode> entry = iter.next();
            // Key match ignores case; if several fields match, the last one becomes the node's
            // data.
            if (entry.getKey().equalsIgnoreCase(SchemaKeys.PROPERTIES_KEY)) {
                data = entry.getValue();
            }
        }

        // One node carries the properties and the subtrees of all other fields.
        if (node.fields().hasNext()) {
            // Only objects with at least one field are rebuilt with data; arrays, scalars and
            // empty objects keep the data-less node.
            treeNode = new ReportNode(key, data);
        }

        iter = node.fields();

        while (iter.hasNext()) {
            Map.Entry<String, JsonNode> entry = iter.next();
            if (!entry.getKey().equalsIgnoreCase(SchemaKeys.PROPERTIES_KEY)) {
                treeNode.add(buildTree(entry.getKey(), entry.getValue()));
            }
        }

        // If the node is array, iterate over its elements and add them as children
        if (node.isArray()) {
            for (int i = 0; i < node.size(); i++) {
                JsonNode childNode = node.get(i);
                // Scalar elements become plain DefaultMutableTreeNode leaves holding their text,
                // while objects and nested arrays recurse under labels such as "[0]", "[1]".
                if (childNode.isValueNode()) {
                    treeNode.add(new DefaultMutableTreeNode(childNode.asText()));
                } else {
                    treeNode.add(buildTree(String.format("[%d]", i), childNode));
                }
            }

            return treeNode;
        }

        // If the node is a leaf, add its value as a child
        if (node.isValueNode()) {
            // A JSON null is also a value node, so it yields a leaf with text "null".
            treeNode.add(new DefaultMutableTreeNode(node.asText()));

            return treeNode;
        }

        return treeNode;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Returning RuntimeException lets callers write throw rethrow(t); the unchecked cast to T
        // means it always throws and needs no throws clause.
        throw (T) thrown;
    }
}
