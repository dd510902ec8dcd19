/*
 * Marks the page as changed once a pre- or post-script file has been chosen; nothing happens
 * before selection.
 */
package ui.dlg.options;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

class ScriptChangeListener implements SelectionListener {

	final RemoteHostsPage page;

	ScriptChangeListener(RemoteHostsPage page) {
		this.page = page;
	}
	
    public void onBeforeSelect(SelectionPanel sp)
    {
        // empty
    }

    public void onAfterSelect(SelectionPanel sp)
    {
        page.fireApplyAndCancel();
    }
}
