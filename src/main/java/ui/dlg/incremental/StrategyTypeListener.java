/*
 * Asks ReportStrategyDialog to refresh its default name only on SELECTED item events, so a type
 * change, which also sends DESELECTED, updates it once.
 */
package ui.dlg.incremental;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class StrategyTypeListener implements ItemListener {

	final ReportStrategyDialog dialog;
	
	StrategyTypeListener(ReportStrategyDialog dialog) {
		super();
		this.dialog = dialog;
	}
	@Override
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			dialog.updateDefaultName();
		}
	}

}
