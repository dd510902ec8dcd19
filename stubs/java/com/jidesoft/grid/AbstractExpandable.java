/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.List;

/** Children list and expanded state of a tree node; changes reach the tree table model. */
public abstract class AbstractExpandable extends AbstractNode implements Expandable {
    protected List _children;
    protected boolean _expanded;
    protected boolean _expandable = true;
    private boolean _adjusting;
    private boolean _changedWhileAdjusting;

    public boolean isAdjusting() {
        return _adjusting;
    }

    /** While adjusting, changes of the children are not told to the model; ending it tells them once. */
    public void setAdjusting(boolean adjusting) {
        _adjusting = adjusting;
        if (!adjusting && _changedWhileAdjusting) {
            _changedWhileAdjusting = false;
            structureChanged();
        }
    }

    /** Whether the node has children; all children show in a tree table model. */
    public boolean hasVisibleChildren() {
        return hasChildren();
    }

    public void removeChildren(List children) {
        boolean removed = false;
        for (Object child : new ArrayList(children)) {
            List list = getChildren();
            if (list != null && list.remove(child)) {
                removed = true;
                if (child instanceof Node && ((Node) child).getParent() == this) {
                    ((Node) child).setParent(null);
                }
            }
        }
        if (removed) {
            structureChanged();
        }
    }

    public boolean isExpanded() {
        return _expanded;
    }

    public void setExpanded(boolean expanded) {
        if (_expanded != expanded) {
            _expanded = expanded;
            firePropertyChange("expanded", !expanded, expanded);
            TreeTableModel model = TreeTableModel.modelOf(this);
            if (model != null) {
                model.expansionChanged(this);
            }
        }
    }

    public boolean isExpandable() {
        return _expandable;
    }

    public void setExpandable(boolean expandable) {
        _expandable = expandable;
    }

    public boolean hasChildren() {
        List children = getChildren();
        return children != null && !children.isEmpty();
    }

    public List getChildren() {
        return _children;
    }

    public void setChildren(List children) {
        _children = children;
        if (children != null) {
            for (Object child : children) {
                if (child instanceof Node) {
                    ((Node) child).setParent(this);
                }
            }
        }
        structureChanged();
    }

    public Object addChild(Object child) {
        List children = childList();
        return addChild(children.size(), child);
    }

    public Object addChild(int index, Object child) {
        List children = childList();
        if (index < 0 || index > children.size()) {
            index = children.size();
        }
        children.add(index, child);
        if (child instanceof Node) {
            ((Node) child).setParent(this);
        }
        structureChanged();
        return child;
    }

    public void addChildren(List children) {
        for (Object child : children) {
            List list = childList();
            list.add(child);
            if (child instanceof Node) {
                ((Node) child).setParent(this);
            }
        }
        structureChanged();
    }

    public void addChildren(int index, List children) {
        List list = childList();
        if (index < 0 || index > list.size()) {
            index = list.size();
        }
        for (Object child : children) {
            list.add(index++, child);
            if (child instanceof Node) {
                ((Node) child).setParent(this);
            }
        }
        structureChanged();
    }

    public boolean removeChild(Object child) {
        List children = getChildren();
        boolean removed = children != null && children.remove(child);
        if (removed) {
            if (child instanceof Node && ((Node) child).getParent() == this) {
                ((Node) child).setParent(null);
            }
            structureChanged();
        }
        return removed;
    }

    public void removeAllChildren() {
        List children = getChildren();
        if (children != null) {
            for (Object child : children) {
                if (child instanceof Node && ((Node) child).getParent() == this) {
                    ((Node) child).setParent(null);
                }
            }
            children.clear();
            structureChanged();
        }
    }

    public int getChildrenCount() {
        List children = getChildren();
        return children == null ? 0 : children.size();
    }

    public Object getChildAt(int index) {
        List children = getChildren();
        return children == null || index < 0 || index >= children.size() ? null : children.get(index);
    }

    public int getChildIndex(Object child) {
        List children = getChildren();
        return children == null ? -1 : children.indexOf(child);
    }

    private List childList() {
        List children = getChildren();
        if (children == null) {
            _children = new ArrayList();
            children = getChildren();
            if (children == null) {
                children = _children;
            }
        }
        return children;
    }

    /** Tells the tree table model showing this node that its children changed. */
    protected void structureChanged() {
        if (_adjusting) {
            _changedWhileAdjusting = true;
            return;
        }
        TreeTableModel model = TreeTableModel.modelOf(this);
        if (model != null) {
            model.expansionChanged(this);
        }
    }
}
