/*
 * Focus listener that runs the search-button setup again each time the popup gains focus, using
 * the popup's search panel and toolbar and an extra true flag.
 */
package ui.views.blockdesign;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import ui.dlg.common.selectablepanel.AbstractSearchablePanel;

class PopupFocusListener extends FocusAdapter {
	final DesignTreePopup popup;

	PopupFocusListener(DesignTreePopup popup2) {
		this.popup = popup2;
	}

	public void focusGained(final FocusEvent e) 
    {
		AbstractSearchablePanel.createSearchButton(popup.searchablePanel, popup.m_toolBar, popup,"_system_hierarchy", true);		    
	}
}
