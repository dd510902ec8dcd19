/*
 * Runs when a search toggle button acts: if the optional condition allows it, shows or hides the
 * search area of each showing panel stored as a key in the WeakHashMap under "SearchPanelHashMap"
 * on the button's Action; otherwise it unselects the button.
 */
package ui.dlg.common.selectablepanel;

import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import ui.utils.swing.button.ResourceToggleButton;

class SearchToggleAction extends ActionRunnable {
	final RunCondition condition;
	final ResourceToggleButton toggleButton;
	
	SearchToggleAction(RunCondition condition, ResourceToggleButton toggleButton) {
		this.condition = condition;
		this.toggleButton = toggleButton;
	}
	
	public void run() {
		// A ClassCastException from the stored map or its keys ends the run silently, leaving
		// remaining panels untouched.
		try {
			// A null condition means no gate, so the action always runs.
			if (condition == null || condition.canRun()) {
				WeakHashMap searchPanelHashMap = (WeakHashMap) toggleButton.getAction().getValue("SearchPanelHashMap");
				// the panels registered on the button's action
				if (searchPanelHashMap != null) {
					Set keys = searchPanelHashMap.keySet();
					for (Iterator iter = keys.iterator(); iter.hasNext();) {
						AbstractSearchablePanel searchableSegmentToolPanel = (AbstractSearchablePanel) iter.next();
						// Hidden panels are skipped; SearchVisibilityListener syncs the button
						// with them once they are shown.
						if (searchableSegmentToolPanel != null && searchableSegmentToolPanel.isShowing()) {
							searchableSegmentToolPanel.setSearchPanelShowing(toggleButton.isSelected());
						}
					}
				}
			} else {
				// A refused run undoes the toggle so the button does not stay selected.
				toggleButton.setSelected(false);
			}
		} catch (ClassCastException ex) {
			// do nothing
		}
	}
}
