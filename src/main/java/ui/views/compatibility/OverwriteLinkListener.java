/*
 * Handles a click on the Regenerate and overwrite link. It logs the click with the pane's resource
 * name and asks for confirmation. Only on yes does it mark the default user parameter as added and
 * create the component's XGUI files, replacing the existing customization file.
 */
package ui.views.compatibility;

import javax.swing.JOptionPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import ui.data.coregen.ProjectCommands;
import ui.dlg.componenttasks.ComponentCommands;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;

class OverwriteLinkListener implements HyperlinkListener {

	final HtmlDescriptionPane linkPane;
	final IpPreviewPanel ipPanel;
	OverwriteLinkListener(IpPreviewPanel ipPanel, HtmlDescriptionPane msgPn) {
		this.ipPanel = ipPanel;
		linkPane = msgPn;
	}

	@Override
	public void hyperlinkUpdate(HyperlinkEvent he)
	{
		if (he.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
		{
			HSystem.log("Hyperlink Selected: 'Regenerate and overwrite' (" + linkPane.getResource().getEnumName() + ")");
			int result = MessageDialogs.showConfirmDialog(ipPanel.context.getTopLevelFrame(), "OK to overwrite existing files?", "Confirm Overwrite", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			// Any answer other than 0, which is JOptionPane.YES_OPTION, leaves the files
			// untouched. This includes closing the dialog.
			if (result != 0)
			{
				return;
			}
			if (!ipPanel.getProjectComponent().isDefaultUserParameterAdded())
			{
				ComponentCommands.setDefaultUserParameterAdded(ipPanel.getProjectComponent(), true);
			}
			ProjectCommands.createXguiFiles(ipPanel.getProjectComponent(), "", 0, 0, "");
		}
	}
}
