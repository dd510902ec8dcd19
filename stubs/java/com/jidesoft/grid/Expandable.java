/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.util.List;

/** A node that has children and can be expanded or collapsed. */
public interface Expandable extends Node {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    boolean isExpandable();

    void setExpandable(boolean expandable);

    boolean hasChildren();

    List getChildren();

    void setChildren(List children);

    Object addChild(Object child);

    Object addChild(int index, Object child);

    boolean removeChild(Object child);

    void removeAllChildren();

    void addChildren(List children);

    void removeChildren(List children);

    int getChildrenCount();

    Object getChildAt(int index);

    int getChildIndex(Object child);
}
