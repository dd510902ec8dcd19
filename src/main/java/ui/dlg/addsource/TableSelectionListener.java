/*
 * Refreshes the port dialog's buttons on every table selection change, including intermediate
 * adjusting events, because valueChanged does not check getValueIsAdjusting.
 */
package ui.dlg.addsource;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TableSelectionListener implements ListSelectionListener
{
	TableSelectionListener(IoPortDefinitionsDialog panel)
	{ this.panel = panel; }

	/* (non-Javadoc)
	 * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
	 */
	@Override
	public void valueChanged(ListSelectionEvent e)
	{ panel.updateButtons(); }

	private final IoPortDefinitionsDialog panel;
}
