/*
 * On each property change of the search text, passes the event to the panel's filterable, then
 * refreshes the row count label.
 */
package ui.dlg.common.selectablepanel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class SearchTextListener implements PropertyChangeListener {
	
	final AbstractSearchablePanel panel;
	
	SearchTextListener(AbstractSearchablePanel panel){
		this.panel = panel;
	}
	
	public void propertyChange(PropertyChangeEvent evt) {
		panel.getFilterable().searchTextChanged(evt);
		// Runs after the filter update so the label reflects its result.
		panel.updateRowCountLabel();
	}
	
}
