/*
 * Builds a synthetic click to open the trigger condition menu from a toolbar action.
 */
package ui.views.ila.probes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

class ToolbarClickListener implements ActionListener {
	final DebugProbeTablePanel owner;
	ToolbarClickListener(DebugProbeTablePanel owner) { this.owner = owner; }

	@Override
	public void actionPerformed(ActionEvent e) {
		// The event source is the toolbar, while x and y take the trigger condition button's width
		// and height, with no modifiers and one click.
		MouseEvent event = new MouseEvent (owner.m_toolBar, MouseEvent.MOUSE_CLICKED, 0, 0, owner.triggerConditionButton.getWidth (), owner.triggerConditionButton
				.getHeight (), 1, false);
		owner.showTriggerConditionMenu (event);
	}
}
