/*
 * Restarts the board path panel's one-shot timer on every add, remove or change in the path list
 * model. The page's comparison therefore runs only once edits pause.
 */
package ui.dlg.settings;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class PathListListener implements ListDataListener
{
	final BoardRepositoryPage page;

	final BoardPathPanel panel;

	PathListListener( BoardPathPanel panel, BoardRepositoryPage page )
	{
		this.panel = panel;
		this.page = page;
	}

	@Override
	public void intervalAdded(ListDataEvent e)
	{
		panel.refreshTimer.restart();
	}

	@Override
	public void intervalRemoved(ListDataEvent e)
	{
		panel.refreshTimer.restart();
	}

	@Override
	public void contentsChanged(ListDataEvent e)
	{
		panel.refreshTimer.restart();
	}
}
