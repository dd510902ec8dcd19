/*
 * Runs when the debounce timer fires, and has the board repository page compare the edited paths
 * with the stored ones.
 */
package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PathRefreshListener implements ActionListener
{
	final BoardPathPanel panel;

	PathRefreshListener( BoardPathPanel panel )
	{
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent ae)
	{
		panel.page.checkChanged();
	}
}
