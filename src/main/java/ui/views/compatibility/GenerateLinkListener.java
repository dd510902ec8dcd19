/*
 * Handles a click on the Generate GUI Layout link shown by IpPreviewPanel by creating the project
 * component's XGUI files.
 */
package ui.views.compatibility;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import ui.data.coregen.ProjectCommands;
import ui.dlg.componenttasks.ComponentCommands;

class GenerateLinkListener implements HyperlinkListener {

	final IpPreviewPanel ipPanel;
	GenerateLinkListener(IpPreviewPanel ipPanel) {
		this.ipPanel = ipPanel;
	}

	@Override
	public void hyperlinkUpdate(HyperlinkEvent he)
	{
		if (he.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
		{
			// If the default user parameter is not yet marked as added, it is marked first, and
			// only then are the files created.
			if (!ipPanel.getProjectComponent().isDefaultUserParameterAdded())
			{
				ComponentCommands.setDefaultUserParameterAdded(ipPanel.getProjectComponent(), true);
			}
			ProjectCommands.createXguiFiles(ipPanel.getProjectComponent(), "", 0, 0, "");
		}
	}
}
