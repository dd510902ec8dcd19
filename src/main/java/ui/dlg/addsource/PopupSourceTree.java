/*
 * An OpenSourceTreePanel for the popup whose column preferences are stored under a key of their
 * own.
 */
package ui.dlg.addsource;

import ui.views.ViewContext2;
import ui.views.dragdrop.OpenSourceTreePanel;

class PopupSourceTree extends OpenSourceTreePanel {
    final OpenSourcePopup popup;
    PopupSourceTree(final OpenSourcePopup popup, ViewContext2 view, boolean openDesignOnly) {
        super(view, openDesignOnly);
        this.popup = popup;
    }
    
    @Override
    protected String getColumnPreferenceKey() {
        return "OPEN_SOURCE_TREE_IN_POPUP_COLUMNS";
    }
}
