/*
 * Generic tree node holding one data object and a child list that is created only when the first
 * child is added. Readers cope with the missing list: getChildren hands back a fresh empty list
 * and getChildCount returns 0, while inserting at the end goes through addChild.
 */
package ui.utils.tree;

import java.util.ArrayList;
import java.util.List;

public class TreeNode2
{
    public Object data;
    public List children;

    public TreeNode2()
    {
    }

    public TreeNode2(Object data)
    {
        this();
        this.setData(data);
    }

    public List getChildren()
    {
        if (children == null)
        {
            // The empty list is new on each call and is not stored, so adding to it does not
            // change the node.
            return new ArrayList();
        }
        return children;
    }

    public void setChildren(List children)
    {
        this.children = children;
    }

    public int getChildCount()
    {
        return (children == null) ? 0 : children.size();
    }

    public void addChild(TreeNode2 child)
    {
        if (children == null)
        {
            children = new ArrayList();
        }
        children.add(child);
    }

    public void insertChild(int index, TreeNode2 child)
    {
        // An index equal to the count appends through addChild, which creates the list if needed.
        if (index == getChildCount())
        {
            addChild(child);
        }
        else
        {
            children.get(index);
            children.add(index, child);
        }
    }

    public void removeChild(int index)
    {
        children.remove(index);
    }

    public Object getData()
    {
        return this.data;
    }

    public void setData(Object data)
    {
        this.data = data;
    }

    @Override
    public String toString()
    {
        // Output covers only the direct children's data: data "A" with children "B" and "C" gives
        // "{A,[B,C]}"; a node with null data gives an empty string.
        if (data == null)
        {
            return "";
        }
        StringBuilder buf = new StringBuilder();
        buf.append("{").append(getData().toString()).append(",[");
        int i = 0;
        for (java.util.Iterator itr = getChildren().iterator(); itr.hasNext();)
        {
            if (i > 0)
            {
                buf.append(",");
            }
            buf.append(((TreeNode2) itr.next()).getData().toString());
            i++;
        }
        buf.append("]").append("}");
        return buf.toString();
    }

    public boolean hasChildren()
    {
        return children != null && !children.isEmpty();
    }

}
