/*
 * Wraps a root TreeNode2 and flattens its tree either into a node list or into data paths ending
 * at leaves. toList walks the nodes depth-first, parent before children. getPaths builds one list
 * of data values per leaf, starting below the root, and copies the chain of ancestors at each
 * branch. getChildren and toList need a root set first.
 */
package ui.utils.tree;

import java.util.ArrayList;
import java.util.List;

public class TreePaths
{
    private TreeNode2 root;

    public TreeNode2 getRoot()
    {
        return root;
    }

    public List getChildren()
    {
        return root.getChildren();
    }

    public void setRoot(TreeNode2 root)
    {
        this.root = root;
    }

    public List toList()
    {
        List l = new ArrayList();
        collectNodes(root, l);
        return l;
    }

    public boolean hasChildren()
    {
        // True when the root carries data or has children, so a root with data but no children
        // still counts.
        return root != null && (root.getData() != null || root.hasChildren());
    }

    /**
     * @return one list of data values per path from a child of the root down to a leaf, or null if there is nothing
     */
    public ArrayList getPaths()
    {
        // Null when there is no root or the root has neither data nor children; a root with data
        // but no children gives an empty list.
        if (!hasChildren())
        {
            return null;
        }
        // Example: root R with children A (whose children are B, and C with child D) and E gives
        // [[A,B],[A,C,D],[E]]; R's own data is never included.
        ArrayList branches = new ArrayList(5);
        for (java.util.Iterator itr = root.getChildren().iterator(); itr.hasNext();)
        {
            TreeNode2 child = (TreeNode2) itr.next();
            ArrayList subPaths = new ArrayList(3);
            if (child.hasChildren())
            {
                collectPaths(child, subPaths, branches);
            }
            else
            {
                subPaths.add(child.getData());
                branches.add(subPaths);
            }
        }
        return branches;
    }

    private void collectPaths(TreeNode2 parent, ArrayList aChain, ArrayList aList)
    {
        //assume this parent has children
        aChain.add(parent.getData());//add parent data to chain
        for (java.util.Iterator itr = parent.getChildren().iterator(); itr.hasNext();)
        {
            TreeNode2 child = (TreeNode2) itr.next();
                if (child.hasChildren())
                {
                    ArrayList subaList = new ArrayList(3);
                    // Each deeper branch gets its own copy of the chain, so siblings do not see
                    // each other's entries.
                    subaList.addAll(aChain);
                    collectPaths(child, subaList, aList);
                }
                else
                {
                    //this is a leaf and a wholebranchpath
                    ArrayList branch = new ArrayList(3);
                    branch.addAll(aChain);
                    //child has NO children, so bottom of the branch
                    branch.add(child.getData());
                    aList.add(branch);
                }

        }
    }

    @Override
    public String toString()
    {
        if (root == null)
            return "";
        return toList().toString();
    }

    private void collectNodes(TreeNode2 node, List aAccumulator)
    {
        // Pre-order: each node is added before its subtree.
        aAccumulator.add(node);

        List c = node.getChildren();
        for (java.util.Iterator itr = c.iterator(); itr.hasNext();)
        {
            collectNodes((TreeNode2) itr.next(), aAccumulator);
        }
    }
}
