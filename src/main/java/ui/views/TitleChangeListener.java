package ui.views;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import ui.utils.swing.tabs.TabbedPane;

/**
 * Property listener that refreshes the owner's title when the tabbed pane changes
 *
 */
class TitleChangeListener implements PropertyChangeListener {
			
	/**
	 * Pane whose state the owner reads when rebuilding the title; any property change on it
	 * triggers a refresh.
	 */
	final TabbedPane titleSource;
	final BaseView owner;
		
	TitleChangeListener(BaseView owner, TabbedPane titleSource) {
		this.owner = owner;
		this.titleSource = titleSource;		
	}
	
	/* (non-Javadoc)
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {	
		// The event is not inspected, so every property change recomputes the whole title.
		owner.updateTitle(titleSource);
	}	
}
