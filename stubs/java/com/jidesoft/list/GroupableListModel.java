/*
 * Stand-in for the commercial table/tree/list components (list package), built on Swing.
 */
package com.jidesoft.list;

import javax.swing.ListModel;

/** A list model whose elements fall into groups. */
public interface GroupableListModel extends ListModel {
    /** The group of the element at the index. */
    Object getGroupAt(int index);

    Object[] getGroups();
}