/*
 * Children are computed lazily per node by walking the load's loads through the active filters,
 * and they stay cached until reload, so filter changes take effect only on reload.
 * getPathEnumeration and findPathsFor walk the tree in preorder over that same cached view, so
 * they see exactly the nodes the tree shows.
 */
package ui.views.clocknet;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.EnumSet;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.data.timing.ClockNetworkLoad;
import ui.data.timing.ClockNetworkLoadType;
import ui.data.timing.ClockNetworkLoadVector;
import ui.data.timing.ClockNetworks;
import ui.data.timing.TimingPair;

/**
 * Tree model of the clock networks report: every node is a TimingPair, the root being the
 * report's top bucket, and the children of a node are the pairs of its load's loads, less those
 * the active filters hide.
 */
class ClockNetworkTreeModel implements TreeModel
{
    private final ClockNetworks clockModel;
    /**
     * EnumSet iteration follows declaration order, so when several node-only filters match,
     * hidingFilter keeps the first one declared.
     */
    private final Set<ClockNetworkFilter> filters = EnumSet.noneOf(ClockNetworkFilter.class);
    /**
     * Keyed by TimingPair, so lookups use its equals and hashCode; the cached lists are reused,
     * which keeps child objects stable for indexOf between reloads.
     */
    private final Map<TimingPair, List<TimingPair>> childCache = new HashMap<>();
    private final EventListenerList listeners = new EventListenerList();

    ClockNetworkTreeModel(ClockNetworks clockModel)
    {
        this.clockModel = clockModel;
    }

    @Override
    public Object getRoot()
    {
        return clockModel.getTopBucket();
    }

    @Override
    public Object getChild(Object parent, int index)
    {
        // An index outside the cached list throws IndexOutOfBoundsException from List.get.
        return childrenOf(parent).get(index);
    }

    @Override
    public int getChildCount(Object parent)
    {
        return childrenOf(parent).size();
    }

    @Override
    public boolean isLeaf(Object node)
    {
        // Asking for leaf status builds and caches the node's children, so filters that hide
        // everything below a node turn it into a leaf.
        return childrenOf(node).isEmpty();
    }

    @Override
    public void valueForPathChanged(TreePath path, Object newValue)
    {
        // the report is read-only
    }

    @Override
    public int getIndexOfChild(Object parent, Object child)
    {
        // Both a null argument and a child that is not in the list give -1; indexOf compares with
        // equals.
        return parent == null || child == null ? -1 : childrenOf(parent).indexOf(child);
    }

    @Override
    public void addTreeModelListener(TreeModelListener l)
    {
        listeners.add(TreeModelListener.class, l);
    }

    @Override
    public void removeTreeModelListener(TreeModelListener l)
    {
        listeners.remove(TreeModelListener.class, l);
    }

    boolean isFilterActive(ClockNetworkFilter filter)
    {
        return filters.contains(filter);
    }

    void addFilter(ClockNetworkFilter filter)
    {
        // Filter changes leave cached children untouched; call reload afterwards to make them
        // visible.
        filters.add(filter);
    }

    void removeFilter(ClockNetworkFilter filter)
    {
        filters.remove(filter);
    }

    /**
     * Drops the cached children, so the active filters are applied anew, and tells the tree that
     * its whole structure changed.
     */
    void reload()
    {
        childCache.clear();
        // A path holding only the root tells listeners that the whole tree changed.
        TreeModelEvent event = new TreeModelEvent(this, new Object[] {getRoot()});
        for (TreeModelListener l : listeners.getListeners(TreeModelListener.class))
        {
            l.treeStructureChanged(event);
        }
    }

    /**
     * @return an Enumeration over the paths of all nodes in the tree, root first
     */
    Enumeration getAllPaths()
    {
        return getPathEnumeration(new TreePath(getRoot()));
    }

    /**
     * @return an Enumeration over the given path and the paths of all nodes below it, depth first
     */
    Enumeration getPathEnumeration(TreePath path)
    {
        // Preorder walk with an explicit stack, so deep trees do not recurse; every node's
        // children are computed and cached along the way.
        List<TreePath> paths = new ArrayList<>();
        Deque<TreePath> stack = new ArrayDeque<>();
        stack.push(path);
        while (!stack.isEmpty())
        {
            TreePath next = stack.pop();
            paths.add(next);
            List<TimingPair> children = childrenOf(next.getLastPathComponent());
            // Children are pushed last to first so the first child is popped next: a root with
            // children A and B yields root, then A and A's subtree, then B.
            for (int i = children.size() - 1; i >= 0; i--)
            {
                stack.push(next.pathByAddingChild(children.get(i)));
            }
        }
        return Collections.enumeration(paths);
    }

    /**
     * Find the paths of the nodes showing any of the given objects.
     *
     * @param objects selectables to look for
     * @param selectFirst stop at the first path found
     * @return the paths found, in tree order
     */
    Collection findPathsFor(Collection objects, boolean selectFirst)
    {
        List<TreePath> found = new ArrayList<>();
        // Null or empty input returns an empty mutable list without walking the tree.
        if (objects == null || objects.isEmpty())
        {
            return found;
        }
        Enumeration paths = getAllPaths();
        while (paths.hasMoreElements())
        {
            TreePath path = (TreePath)paths.nextElement();
            Object node = path.getLastPathComponent();
            if (node instanceof TimingPair && objects.contains(((TimingPair)node).getSelectable()))
            {
                found.add(path);
                if (selectFirst)
                {
                    break;
                }
            }
        }
        return found;
    }

    private List<TimingPair> childrenOf(Object node)
    {
        // Any node that is not a TimingPair, including a root that is not one, has no children and
        // shows as a leaf.
        if (!(node instanceof TimingPair))
        {
            return Collections.emptyList();
        }
        TimingPair pair = (TimingPair)node;
        List<TimingPair> children = childCache.get(pair);
        // The first request builds the list; later requests return the same list until reload
        // clears the map.
        if (children == null)
        {
            children = new ArrayList<>();
            addVisibleLoads(pair.getTiming(), children);
            childCache.put(pair, children);
        }
        return children;
    }

    /**
     * Adds the pairs of the given load's loads; a load hidden by a filter is left out with its
     * subtree (endpoint filters) or is replaced by its own visible loads.
     */
    private void addVisibleLoads(ClockNetworkLoad load, List<TimingPair> children)
    {
        if (load == null)
        {
            return;
        }
        ClockNetworkLoadVector loads = load.getLoads();
        // A load without a load vector, like a null load, adds nothing.
        if (loads == null)
        {
            return;
        }
        for (ClockNetworkLoad child : loads.toArray())
        {
            // Example: with the Net filter on, a net child is skipped and its own loads are added
            // in its place at this level; with Clock End Points on, a matching child is dropped
            // together with everything below it.
            ClockNetworkFilter hiding = hidingFilter(child);
            if (hiding == null)
            {
                children.add(new TimingPair(child.getSelectable(), child));
            }
            else if (!hiding.hidesSubtree())
            {
                // Recursion splices the grandchildren into the same list, so the tree shows them
                // as direct children of the parent.
                addVisibleLoads(child, children);
            }
        }
    }

    private ClockNetworkFilter hidingFilter(ClockNetworkLoad load)
    {
        // clock networks and buckets are the outline of the tree and are never hidden
        if (load.getType() == ClockNetworkLoadType.ClockNetwork || load.getType() == ClockNetworkLoadType.Bucket)
        {
            return null;
        }
        // a filter that hides the whole subtree wins over one that hides only the node
        ClockNetworkFilter hiding = null;
        for (ClockNetworkFilter filter : filters)
        {
            // The first matching filter is kept unless a later match hides the whole subtree; the
            // two endpoint filters can never both match one load.
            if (filter.matches(load) && (hiding == null || filter.hidesSubtree()))
            {
                hiding = filter;
            }
        }
        return hiding;
    }
}
