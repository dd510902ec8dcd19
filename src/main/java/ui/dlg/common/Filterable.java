/*
 * Contract for a component that filters what it shows through a QuickFilterField, with filters
 * that can be added, removed or cleared, a match count and per-item child filtering.
 */
package ui.dlg.common;

import com.jidesoft.filter.Filter;
import com.jidesoft.grid.QuickFilterField;

import java.beans.PropertyChangeEvent;
import java.util.Collection;

import ui.data.Selectable;

public interface Filterable {
    QuickFilterField getFilterField();

    void setModel(Object model);

    void setFiltersApplied(boolean b);

    void searchTextChanged(PropertyChangeEvent e);

    int getMatchCount();

    Collection filterChildren(Selectable s);

    void addFilter(Filter f);

    void removeFilter(Filter f);

    void clearFilters();
	    
}
