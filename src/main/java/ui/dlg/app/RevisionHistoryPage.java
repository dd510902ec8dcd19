/*
 * Popup page titled Revision History whose component is the app's revision history HTML, built by
 * AppPanel on every getComponent call.
 */
package ui.dlg.app;

import java.awt.Component;

import ui.utils.jide.popup.DelayInfo;

class RevisionHistoryPage implements DelayInfo
{
	final String appId;

	RevisionHistoryPage(String appId)
	{
		this.appId = appId;
	}

	@Override
	public Component getComponent()
	{
		return AppPanel.revisionHistoryContent(appId);
	}

	@Override
	public String getTitle()
	{
		return "Revision History";
	}
}
