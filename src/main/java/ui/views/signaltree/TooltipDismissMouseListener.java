/*
 * Mouse listener that hides a tool-tip on the first press over its host and then detaches itself,
 * so it acts only once.
 */
package ui.views.signaltree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.jide.tip.TipHelper;
import ui.utils.swing.panel.HTextPanel;

class TooltipDismissMouseListener extends MouseAdapter {
	// This mouse listener removes the tool-tip when a mouse
	// button is pressed.

	final TipHelper tip;
	final HTextPanel host;

    final SignalTreeTable panel;

	TooltipDismissMouseListener(
        SignalTreeTable panel,
		TipHelper tip,
		HTextPanel host)
	{
        super();
		this.panel = panel;
		this.tip = tip;
		this.host = host;
	}


	@Override
	public void mousePressed(MouseEvent e) {
		tip.hide();
		// Once removed, the listener no longer reacts to later presses.
		host.removeMouseListener(this);
	}
}
