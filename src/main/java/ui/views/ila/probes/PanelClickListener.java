/*
 * Turns an action on the capture condition button into a synthetic click so that
 * showCaptureConditionMenu can place its menu.
 */
package ui.views.ila.probes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

class PanelClickListener implements ActionListener {
	final DebugProbeTablePanel owner;
	PanelClickListener(DebugProbeTablePanel owner) { this.owner = owner; }

	@Override
	public void actionPerformed(ActionEvent e) {
		// The event's x and y are the button's width and height, its lower-right corner, with no
		// modifiers, a click count of 1, and no popup trigger.
		MouseEvent event = new MouseEvent (owner.captureConditionButton, MouseEvent.MOUSE_CLICKED, 0, 0, owner.captureConditionButton.getWidth (), owner.captureConditionButton.getHeight (),
				1, false);
		owner.showCaptureConditionMenu (event);
	}
}
