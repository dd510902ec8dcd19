/*
 * Action listener for the IP list that runs the repository panel's onChange callback, if one was
 * given, on every action event.
 */
package ui.dlg.ipRepository;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelCallbackListener implements ActionListener
{
	final IpRepositoryPanel panel;

	final ReportLeafNode ipList;

	PanelCallbackListener(ReportLeafNode panelRef, IpRepositoryPanel repoPanel)
	{
		ipList = panelRef;
		panel = repoPanel;
	}

	public void actionPerformed(ActionEvent e)
	{
		if (ipList.panel.onChange != null)
		{
			ipList.panel.onChange.run();
		}
	}
}
