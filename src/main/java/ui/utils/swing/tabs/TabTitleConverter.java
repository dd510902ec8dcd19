/*
 * Title converter set by TabbedFrameBase's constructor; convert returns each tab title unchanged.
 */
package ui.utils.swing.tabs;

import com.jidesoft.swing.StringConverter;

class TabTitleConverter implements StringConverter {
	final TabbedFrameBase owner;
	
	TabTitleConverter( TabbedFrameBase owner ) {
		this.owner = owner;
    }

	@Override
	public String convert( String title ) {
		return title;
	}
}
