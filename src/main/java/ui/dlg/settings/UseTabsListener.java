/*
 * Enables the tabs page's Apply button when the "useTabs" property changes; the new value must be
 * a Boolean, and only true counts.
 */
package ui.dlg.settings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class UseTabsListener implements PropertyChangeListener {
	final TabsPage page;
	
	UseTabsListener(TabsPage page) {
    	this.page = page;
	}
	
    public void propertyChange(PropertyChangeEvent event) {
		if ((Boolean) event.getNewValue()) {
			page.enableApplyButton();
		}
	}

}
