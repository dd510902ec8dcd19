/*
 * Handles a checkbox click in PblockStatsPanel by showing a wait cursor on that checkbox, then
 * running refreshStats in a later event-queue turn so the cursor change can paint first. The
 * cursor is restored after the refresh.
 */
package ui.dlg.export2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.CustomCheckBox;

class CheckBoxActionListener implements ActionListener
{
	final PblockStatsPanel  owner;

	CheckBoxActionListener(PblockStatsPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The event source must be a CustomCheckBox; any other source fails this cast.
		final CustomCheckBox customCb = (CustomCheckBox) e.getSource();
		customCb.setCursor(SwingUtils.WAIT_CURSOR);
		SwingUtilities.invokeLater(() -> {
			owner.refreshStats();
			customCb.setCursor(SwingUtils.DEFAULT_CURSOR);
		});
	}
}
