/*
 * Focus listener on AddIpPopup. On every focus gain it asks AbstractSearchablePanel to create the
 * search button for the popup's tree panel on the given toolbar.
 */
package ui.dlg.ip;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.utils.ToolBar;

class SearchButtonFocusListener extends FocusAdapter {
	
	final ToolBar bar;
	final AddIpPopup popup;
	
	SearchButtonFocusListener(final AddIpPopup _popup, final ToolBar _bar){
		popup = _popup;
		bar = _bar;

	}

	@Override
	public void focusGained(FocusEvent e) {
		AbstractSearchablePanel.createSearchButton(popup.treePanel,  bar, popup, "__system_builder", true);
	}
	
}
