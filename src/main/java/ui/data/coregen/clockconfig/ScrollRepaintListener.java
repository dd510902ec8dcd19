/*
 * Calls updateUI on the owner's bank bar content on every scroll bar adjustment, so it redraws at
 * the new position.
 */
package ui.data.coregen.clockconfig;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class ScrollRepaintListener implements AdjustmentListener
{
	final MioTablePagePanel owner;

	ScrollRepaintListener(MioTablePagePanel _owner) {
		owner = _owner;
	}

	@Override
	public void adjustmentValueChanged(AdjustmentEvent e)
	{
		owner.contentPanel.updateUI();
	}

}
