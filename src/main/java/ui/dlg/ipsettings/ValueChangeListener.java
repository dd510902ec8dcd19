/*
 * Reacts to each table value change by queuing a push to the implementation page and calling
 * fireApplyAndCancel, unless the page's suppressSync is set.
 */
package ui.dlg.ipsettings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ValueChangeListener implements PropertyChangeListener {

	
	final BitstreamPage page;

	ValueChangeListener(BitstreamPage page) {
	    this.page = page;
    }

	public void propertyChange(PropertyChangeEvent evt) {
        if (this.page.suppressSync) {
            return;
        }
        this.page.scheduleSync(true);
        this.page.fireApplyAndCancel();
    }

}
