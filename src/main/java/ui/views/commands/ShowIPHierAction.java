/*
 * Expands or collapses the selected design graph nodes that belong to IP sources. The same filter,
 * findMatchingNodes, both enables the command and chooses the nodes to change, so the command is
 * only runnable when at least one selected IP node would change state.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.design.DesignFileObject;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class ShowIPHierAction extends ViewCommand
{
    /**
     * true makes this the expand command and false makes it the collapse command. It drives both
     * the node filter and the value passed to setExpanded.
     */
    private final boolean expandAll;

    public ShowIPHierAction(ViewContext2 vctx, boolean expandAll)
    {
        super(vctx);
        this.expandAll = expandAll;
    }

    public String getHandlerName()
    {
        return "ShowIPHier";
    }

    public boolean canRun()
    {
        // For example, with expandAll true and every selected IP node already expanded, the list
        // is empty and the command is disabled.
        ArrayList nodes = findMatchingNodes(expandAll);
        return (nodes.size() > 0);
    }

    public boolean canShow()
    {
        return m_project.supportsIpHierarchy();
    }

    public void run()
    {
        ArrayList nodes = findMatchingNodes(expandAll);
        for (Iterator iter = nodes.iterator(); iter.hasNext();)
        {
            DesignFileObject node = (DesignFileObject) iter.next();
            if (node == null) continue;
            if (node.hasChildren())
            {
                // Nodes arrive here only when they have children, so this check only repeats the
                // filter's condition.
                node.setExpanded(expandAll);
            }
        }
    }

    /**
     * Keeps selected nodes whose source file is an IP file and that have children. When expand is
     * true it keeps those not yet expanded, and when expand is false it keeps those that are
     * expanded. Nodes without a source file are skipped.
     */
    private ArrayList findMatchingNodes(boolean expand)
    {
        ArrayList res = new ArrayList();
        ArrayList items = wp.getSelection().findObjects(ObjectType.DESIGN_GRAPH_NODE);
        for (Iterator iter = items.iterator(); iter.hasNext();)
        {
            DesignFileObject node = (DesignFileObject) iter.next();
            if (node.getSourceFile() == null) continue;
            if (!node.getSourceFile().getFileType().isIp()) continue;
            if (expand)
            {
                if (!node.isExpanded() && node.hasChildren()) res.add(node);
            }
            else
            {
                if (node.isExpanded() && node.hasChildren()) res.add(node);
            }
        }
        return res;
    }
}
