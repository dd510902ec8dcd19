/*
 * Mouse listener that holds the port definitions dialog; each press calls its stopCellEditing,
 * while every other mouse event keeps the adapter's empty handler.
 */
package ui.dlg.addsource;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Tracking listener for the scroll pane, its scroll bars and viewport: a mouse press
 * around the table stops the cell editing in progress.
 */
class Facet extends MouseAdapter
{
	Facet(IoPortDefinitionsDialog panel)
	{ this.panel = panel; }

	@Override
	public void mousePressed(MouseEvent e)
	{ panel.stopCellEditing(); }

	private final IoPortDefinitionsDialog panel;
}
