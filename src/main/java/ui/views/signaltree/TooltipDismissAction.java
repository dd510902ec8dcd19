package ui.views.signaltree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import ui.utils.jide.tip.TipHelper;
import ui.utils.swing.panel.HTextPanel;

class TooltipDismissAction implements ActionListener {
	// This action supplements TooltipDismissMouseListener: it hides
	// the tool-tip and removes the mouse listener from the host.

	final TipHelper tip;
	final HTextPanel host;
	final MouseListener listener;

    final SignalTreeTable panel;

	TooltipDismissAction(
        SignalTreeTable panel,
		TipHelper tip,
		HTextPanel host,
		MouseListener listener)
	{
        super();
		this.panel = panel;
		this.tip = tip;
		this.host = host;
		this.listener = listener;
	}


	@Override
	public void actionPerformed(ActionEvent e) {
		// This hides the tip and detaches the given mouse listener from the host, so the listener
		// cannot fire later.
		tip.hide();
		host.removeMouseListener(listener);
	}
}
