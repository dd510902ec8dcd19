/*
 * Serves the net tree's structure straight from NetTree.netsBySigType without storing a copy. The
 * tree has an invisible root, one child per signal-type key in the map's order, and under each key
 * its list of buses and nets. NetTree swaps in a new map and then calls fireRootChanged, so every
 * query reflects the latest rebuild.
 */
package ui.dlg.netprobes;

import com.jidesoft.tree.AbstractTreeModel;

import java.util.ArrayList;
import java.util.List;

class NetTreeModel extends AbstractTreeModel
{

    /**
     * A private Object, so identity comparison with parent cannot match any category name or net.
     */
    private Object root = new Object();

    final NetTree tree;

    public NetTreeModel(NetTree tree)
    {
        this.tree = tree;
    }

    /**
     * Gets the invisible root of the tree.
     *
     * @return the root of the tree
     */
    @Override
    public Object getRoot()
    {
        return root;
    }

    @Override
    public Object getChild(Object parent, int index)
    {
        assert index >= 0;
        if (parent == root)
        {
            // Keys are copied into a list on each call so they can be reached by position.
            List children = new ArrayList(tree.netsBySigType.keySet());
            assert index < children.size();
            return children.get(index);
        }
        else if (parent instanceof String && !ConnectNetDialog.isConstantNet(parent))
        {
            List children = (List) tree.netsBySigType.get(parent);
            assert index < children.size();
            return children.get(index);
        }
        return null;
    }

    @Override
    public int getChildCount(Object parent)
    {
        if (parent == root)
        {
            return tree.netsBySigType.keySet().size();
        }
        else if (parent instanceof String && !ConnectNetDialog.isConstantNet(parent))
        {
            List children = (List) tree.netsBySigType.get(parent);
            return children != null ? children.size() : 0;
        }
        return 0;
    }

    @Override
    public boolean isLeaf(Object node)
    {
        return getChildCount(node) == 0;
    }

    @Override
    public int getIndexOfChild(Object parent, Object child)
    {
        if (parent == root)
        {
            // Returns -1 for an absent child; NetTree.isPathInModel relies on that to drop a
            // selection that no longer exists after a rebuild.
            List children = new ArrayList(tree.netsBySigType.keySet());
            return children.indexOf(child);
        }
        else if (parent instanceof String && !ConnectNetDialog.isConstantNet(parent))
        {
            List children = (List) tree.netsBySigType.get(parent);
            return children.indexOf(child);
        }
        // Leaves and placeholders have no children, so asking for an index under them is an error.
        throw new IllegalStateException(parent + " does not have children");
    }

    /**
     * Fires a structure change for the whole tree below the root.
     */
    public void fireRootChanged()
    {
        fireTreeStructureChanged(this, new Object[]
        { root }, null, null);
    }
};
