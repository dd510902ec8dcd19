/*
 * Stand-in for the commercial table/tree/list components (list package), built on Swing.
 */
package com.jidesoft.list;

import javax.swing.AbstractListModel;

/** A groupable list model without groups unless a subclass gives them. */
public abstract class AbstractGroupableListModel extends AbstractListModel implements GroupableListModel {
    public Object getGroupAt(int index) {
        return null;
    }

    public Object[] getGroups() {
        return new Object[0];
    }
}