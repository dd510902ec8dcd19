/*
 * Stand-in for the commercial table/tree/list components (list package), built on Swing.
 */
package com.jidesoft.list;

import javax.swing.ListModel;

/** A search field over a groupable list model. */
public class QuickGroupableListFilterField extends QuickListFilterField {
    public QuickGroupableListFilterField() {
        super();
    }

    public QuickGroupableListFilterField(ListModel listModel) {
        super(listModel);
    }

    protected FilterableListModel createDisplayListModel(ListModel listModel) {
        final FilterableListModel plain = super.createDisplayListModel(listModel);
        return new FilterableGroupableListModel(listModel) {
            protected boolean shouldBeFiltered(int index) {
                return plain.shouldBeFiltered(index);
            }

            public boolean isFiltersApplied() {
                return true;
            }

            protected boolean isFiltering() {
                return plain.isFiltering() || super.isFiltering();
            }

            public void addFilter(com.jidesoft.filter.Filter filter) {
                plain.addFilter(filter);
                super.addFilter(filter);
            }

            public void removeFilter(com.jidesoft.filter.Filter filter) {
                plain.removeFilter(filter);
                super.removeFilter(filter);
            }

            public void clearFilters() {
                plain.clearFilters();
                super.clearFilters();
            }
        };
    }
}