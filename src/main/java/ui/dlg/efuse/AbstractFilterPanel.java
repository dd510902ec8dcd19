/*
 * Search panel base built on the inherited filter field: reset empties and reapplies the filter,
 * and setAdjusting clears it for a while and later restores it.
 */
package ui.dlg.efuse;

import java.awt.BorderLayout;

import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;

abstract class AbstractFilterPanel extends AbstractSearchablePanel implements Refreshable {
	private String m_text;

	AbstractFilterPanel(HResource resource) {
		super(resource);
		setLayout(new BorderLayout());
	}

	@Override
	public void update() {/* intentionally empty */}

	@Override
	public void reset() {
		getFilterField().setText("");
		getFilterField().applyFilter();
	}

	public void setAdjusting(boolean adjusting) {
		// Calls must alternate true then false, since m_text is non-null only while adjusting; a
		// null field text is saved as "" to keep that marker.
		if(adjusting?m_text!=null:m_text==null) throw new IllegalStateException("can only set one filter panel mode at a time");
		String save= adjusting?((getFilterField().getText()!=null)?getFilterField().getText(): ""):null;
		getFilterField().setText(adjusting?"":m_text);
		getFilterField().applyFilter();
		m_text=save;
	}

}
