/*
 * Stand-in for the commercial table/tree/list components (list package), built on Swing.
 */
package com.jidesoft.list;

import com.jidesoft.grid.QuickFilterField;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListModel;

/**
 * A search field over a list model: its display model keeps the elements that match the text.
 * The list shows the display model.
 */
public class QuickListFilterField extends QuickFilterField {
    private ListModel _listModel;
    private FilterableListModel _displayListModel;
    private JList _list;
    private String _searchingText = "";

    public QuickListFilterField() {
        this(new DefaultListModel());
    }

    public QuickListFilterField(ListModel listModel) {
        super();
        setListModel(listModel);
    }

    public ListModel getListModel() {
        return _listModel;
    }

    public void setListModel(ListModel listModel) {
        _listModel = listModel;
        _displayListModel = createDisplayListModel(listModel == null ? new DefaultListModel() : listModel);
    }

    protected FilterableListModel createDisplayListModel(ListModel listModel) {
        return new FilterableListModel(listModel) {
            protected boolean shouldBeFiltered(int index) {
                return super.shouldBeFiltered(index) || !matchesElement(getActualModel().getElementAt(index));
            }

            public boolean isFiltersApplied() {
                return true;
            }

            protected boolean isFiltering() {
                return super.isFiltering() || (_searchingText != null && !_searchingText.isEmpty());
            }
        };
    }

    /** The model that shows only the matching elements. */
    public FilterableListModel getDisplayListModel() {
        return _displayListModel;
    }

    public JList getList() {
        return _list;
    }

    /** The list that shows the display model (the list's owner gives it the display model). */
    public void setList(JList list) {
        _list = list;
    }

    /** The text an element is searched by. */
    protected String convertElementToString(Object element) {
        return element == null ? "" : element.toString();
    }

    private boolean matchesElement(Object element) {
        return _searchingText == null || _searchingText.isEmpty() || compare(convertElementToString(element), _searchingText);
    }

    public void applyFilter(String text) {
        _searchingText = text == null ? "" : text;
        if (_displayListModel != null) {
            _displayListModel.refresh();
        }
    }
}