/*
 * Forwards finished selection changes of the repository list to selectionChanged, which loads that
 * repository's IPs; events still adjusting are skipped so a drag reloads once.
 */
package ui.dlg.ipRepository;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class RepositorySelectionListener implements ListSelectionListener
{
	final IpRepositoryPanel panel;

	final RepositoryListPanel repoList;

	RepositorySelectionListener(RepositoryListPanel listPanel, IpRepositoryPanel parentPanel)
	{
		repoList = listPanel;
		panel = parentPanel;
	}

	public void valueChanged(ListSelectionEvent e)
	{
		if (e.getValueIsAdjusting())
		{
			return;
		}
		repoList.selectionChanged();
	}
}
