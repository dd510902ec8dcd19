/*
 * Stand-in for the commercial table/tree/list components (list package), built on Swing.
 */
package com.jidesoft.list;

import com.jidesoft.filter.AbstractFilter;

import javax.swing.ListModel;

/** A filter of list elements that knows the index of the element it is asked about. */
public abstract class AbstractListFilter extends AbstractFilter {
    private int _index = -1;
    private ListModel _listModel;

    public AbstractListFilter() {
    }

    public AbstractListFilter(String name) {
        super(name);
    }

    public int getIndex() {
        return _index;
    }

    public void setIndex(int index) {
        _index = index;
    }

    public ListModel getListModel() {
        return _listModel;
    }

    public void setListModel(ListModel listModel) {
        _listModel = listModel;
    }
}