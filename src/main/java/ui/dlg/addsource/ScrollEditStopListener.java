package ui.dlg.addsource;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Utility listener for scroll panes that stops cell editing when
 * the scroll bars are dragged.
 */
class ScrollEditStopListener implements AdjustmentListener
{
	ScrollEditStopListener(IoPortDefinitionsDialog panel)
	{ this.panel = panel; }

	/**
	 * Fires on every scroll bar value change, not only on drags, so any scroll ends the edit in
	 * progress.
	 */
	@Override
	public void adjustmentValueChanged(AdjustmentEvent e)
	{ panel.stopCellEditing(); }

	private final IoPortDefinitionsDialog panel;
}
