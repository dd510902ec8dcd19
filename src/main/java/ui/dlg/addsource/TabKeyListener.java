/*
 * Shows the source tree's search panel when Tab is typed in the popup's tree table.
 */
package ui.dlg.addsource;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TabKeyListener extends KeyAdapter {
    final OpenSourcePopup popup;

    TabKeyListener(final OpenSourcePopup popup) {
	super();
	this.popup = popup;
    }
    @Override
    public void keyTyped(KeyEvent ke) {
        // Character 9 is the Tab character; any other key is ignored.
        if (((int)ke.getKeyChar()) == 9) {// tab
            popup.sourceTree.setSearchPanelShowing(true);
        }
    }
}
