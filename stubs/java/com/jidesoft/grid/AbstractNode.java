/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;

/** Parent link, level and property change support shared by the rows. */
public abstract class AbstractNode implements Node {
    protected Expandable _parent;
    private transient PropertyChangeSupport _support;
    transient TreeTableModel _treeTableModel;

    public Expandable getParent() {
        return _parent;
    }

    public void setParent(Expandable parent) {
        _parent = parent;
    }

    /** 0 for a top row of a model, 1 for its children ... */
    public int getLevel() {
        int level = 0;
        for (Expandable p = getParent(); p != null && !(p instanceof RootExpandableRow); p = p.getParent()) {
            level++;
        }
        return level;
    }

    public Node getNextSibling() {
        return sibling(1);
    }

    public Node getPreviousSibling() {
        return sibling(-1);
    }

    private Node sibling(int delta) {
        Expandable parent = getParent();
        if (parent == null) {
            return null;
        }
        List children = parent.getChildren();
        if (children == null) {
            return null;
        }
        int i = children.indexOf(this) + delta;
        return i >= 0 && i < children.size() && children.indexOf(this) >= 0 ? (Node) children.get(i) : null;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        support().addPropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(String name, PropertyChangeListener listener) {
        support().addPropertyChangeListener(name, listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        support().removePropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(String name, PropertyChangeListener listener) {
        support().removePropertyChangeListener(name, listener);
    }

    public void firePropertyChange(String name, Object oldValue, Object newValue) {
        if (_support != null) {
            _support.firePropertyChange(name, oldValue, newValue);
        }
    }

    public void firePropertyChange(String name, boolean oldValue, boolean newValue) {
        if (_support != null) {
            _support.firePropertyChange(name, oldValue, newValue);
        }
    }

    private PropertyChangeSupport support() {
        if (_support == null) {
            _support = new PropertyChangeSupport(this);
        }
        return _support;
    }
}
