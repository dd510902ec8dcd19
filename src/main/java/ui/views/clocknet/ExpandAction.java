package ui.views.clocknet;

import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.tree.TreePath;

import ui.data.SelectionModel;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.TimeUtils;

/**
 * Action to expand the clock networks tree
 */
@SuppressWarnings({"unused"})
class ExpandAction extends AbstractAction
{
    String tip = "Expand Selected or Visible Sub-trees";
    final ClockNetworksPanel view;

    // ========================================================================
    /**
     * Constructor
     */
    ExpandAction(ClockNetworksPanel view)
    {
        this.view = view;
        putValue(ACTION_COMMAND_KEY, "Expander");
        putValue(SMALL_ICON, HIcon.EXPAND.getIcon());
        putValue(SHORT_DESCRIPTION, "Expand Selected or Visible Sub-trees (up to 2000 nodes)");
        putValue(LONG_DESCRIPTION, 
                        HResourceUtils.getDescription(ResourceStrings.ClockNetworksReportView_EXPAND_SELECTED_OR_VISIBLE_SUB_TREES) +
                        " (up to 2000 nodes)");
    }

    // ========================================================================
    /**
     * Do the action
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        long start = TimeUtils.now();

        ClockNetworkTreeModel treeModel = view.clockTree.getActualModel();

        // get the currently selected objects
        SelectionModel selectionModel = view.getClockTab().getSelection();

        // find them in the tree
        boolean selectFirst = false;
        // With selectFirst false every path of every selected object is returned, so each
        // occurrence is expanded.
        Collection paths = treeModel.findPathsFor(selectionModel.getSelectables(), selectFirst);

        // records the number of nodes expanded
        int count = 0;

        // did we find paths?
        if(!paths.isEmpty())
        {
            // we found paths

            // do for each path
            for(Iterator pathIter = paths.iterator(); pathIter.hasNext();)
            {
                // next path
                TreePath path = (TreePath)pathIter.next();

                // get an enumeration over the child nodes for this path
                Enumeration enumeration = treeModel.getPathEnumeration(path);

                // loop over child nodes until we run out of children or 2000 nodes have been expanded
                while(enumeration.hasMoreElements() && count <= 2000)
                {
                    // next node
                    TreePath nodePath = (TreePath)enumeration.nextElement();

                    // if this node is not expanded
                    if(!view.clockTree.isExpanded(nodePath))
                    {
                        // if this is not a leaf
                        if(!view.clockTree.getModel().isLeaf(nodePath.getLastPathComponent()))
                        {
                            // increment the counter
                            count++;

                            // expand the node
                            view.clockTree.expandPath(nodePath);
                        }
                    }
                }
            }
        }
        else
        {
            // did not find any paths (i.e. no object of interested is selected)

            // loop through maybe 2000 nodes in the tree looking at each one to see if it
            // is expanded, if not expand it.  we can use the row number as a unique id
            // to quickly locate nodes in the tree
            for(int row = 0; row < 2000; row++)
            {
                // Rows grow as nodes expand, so the count is read on every pass; once past the
                // last row the loop is ended.
                if(view.clockTree.getRowCount() > row)
                {
                    if(!view.clockTree.isExpanded(row))
                    {
                        count++;
                        view.clockTree.expandRow(row);
                    }
                }
                else
                {
                    // Setting row to 2000 ends the loop after the increment.
                    row = 2000;
                }
            }
        }

        HSystem.yak("Expanded " + count + " nodes in: " + (TimeUtils.now() - start) + "ms");
    }
}
