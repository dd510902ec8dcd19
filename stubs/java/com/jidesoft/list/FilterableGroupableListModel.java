/*
 * Stand-in for the commercial table/tree/list components (list package), built on Swing.
 */
package com.jidesoft.list;

import javax.swing.ListModel;

/** A filterable list model over a groupable one; the elements keep their groups. */
public class FilterableGroupableListModel extends FilterableListModel implements GroupableListModel {
    public FilterableGroupableListModel(ListModel model) {
        super(model);
    }

    public Object getGroupAt(int index) {
        ListModel actual = getActualModel();
        int i = getActualIndexAt(index);
        return actual instanceof GroupableListModel && i >= 0 ? ((GroupableListModel) actual).getGroupAt(i) : null;
    }

    public Object[] getGroups() {
        ListModel actual = getActualModel();
        return actual instanceof GroupableListModel ? ((GroupableListModel) actual).getGroups() : new Object[0];
    }
}