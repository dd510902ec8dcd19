/*
 * Action listener for the repository list panel that runs the owning panel's onChange callback,
 * when it is not null, for each action.
 */
package ui.dlg.ipRepository;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RepositoryActionListener implements ActionListener
{
	final IpRepositoryPanel panel;

	final RepositoryListPanel repoList;

	RepositoryActionListener(RepositoryListPanel listPanel, IpRepositoryPanel parentPanel)
	{
		repoList = listPanel;
		panel = parentPanel;
	}

	public void actionPerformed(ActionEvent e)
	{
		if (repoList.panel.onChange != null)
		{
			repoList.panel.onChange.run();
		}
	}
}
