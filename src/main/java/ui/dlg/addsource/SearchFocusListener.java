/*
 * When the popup gains focus, creates a search button for the popup's source tree on the given
 * toolbar, under a fixed location string.
 */
package ui.dlg.addsource;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.utils.ToolBar;

class SearchFocusListener extends FocusAdapter {
    final OpenSourcePopup popup;
    final ToolBar toolbar;
    
    SearchFocusListener(final OpenSourcePopup popup, final ToolBar toolbar) {
	super();
	this.popup = popup;
	this.toolbar = toolbar;
    }
    @Override
    public void focusGained(FocusEvent e) {
        // Passed on to createSearchButton as the location identifier for this popup's search.
        String location = "__open_source";
        
        AbstractSearchablePanel.createSearchButton(popup.sourceTree, toolbar, popup, location, true);
    }
}
