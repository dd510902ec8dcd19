/*
 * Debug action, added to the tree's context menu only when the clock network report debug flag is
 * set, that counts every node of the tree's model with an explicit stack and prints the total.
 */
package ui.views.clocknet;

import java.awt.event.ActionEvent;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.swing.AbstractAction;

import ui.utils.HSystem;

class NodeCountAction extends AbstractAction
{
    final ClockNetworksPanel view;

    // ========================================================================
    /**
     * Constructor
     *
     */
    public NodeCountAction(ClockNetworksPanel view)
    {
        this.view = view;
        putValue(NAME, "node count");
    }

    // ========================================================================
    @Override
    public void actionPerformed(ActionEvent e)
    {
        int nodeCount = 0;

        // walk over all nodes in the tree model and count them
        final int initialCapacity = 100000000;
        Deque stack = new ArrayDeque(initialCapacity);
        // The walk goes through the tree's own model, which may wrap the ClockNetworkTreeModel,
        // and visits collapsed nodes too; the root counts as one, so a root with two leaf children
        // gives 3.
        stack.push(view.clockTree.getModel().getRoot());

        while (!stack.isEmpty())
        {
            ++nodeCount;
            Object parent = stack.pop();
            int childCount = view.clockTree.getModel().getChildCount(parent);
            for (int i = 0; i < childCount; i++)
            {
                Object child = view.clockTree.getModel().getChild(parent, i);
                stack.push(child);
            }
        }

        HSystem.out("ClockNetworksReportView tree node count: " + nodeCount);
    }
}
