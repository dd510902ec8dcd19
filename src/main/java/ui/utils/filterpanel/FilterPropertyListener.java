package ui.utils.filterpanel;

import com.jidesoft.filter.Filter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * One-shot listener: on the filter field's first "searchText" change it replaces the Filterable's
 * filters with its filter, detaches itself and applies the current search text. Other property
 * changes are ignored, and later search changes no longer reach it.
 */
class FilterPropertyListener implements PropertyChangeListener {

	final Filter filter;
	final FilterHost outer;

	FilterPropertyListener(FilterHost outer, Filter filter) {
		this.outer = outer;
		this.filter = filter;
	}

	public void propertyChange(PropertyChangeEvent changeEvent) {
		if ("searchText".equals(changeEvent.getPropertyName())) {
			outer.filterable.clearFilters();
			outer.filterable.addFilter(filter);
			// Detaching before applyFilter keeps it one-shot even if applying fires another
			// searchText change.
			outer.filterable.getFilterField().removePropertyChangeListener(this);
			outer.filterable.getFilterField().applyFilter(outer.filterable.getFilterField().getSearchingText());
		}
	}
}
