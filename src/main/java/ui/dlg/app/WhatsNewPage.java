/*
 * Popup page titled What's New whose component is the app's update notes HTML, built by AppPanel
 * on every getComponent call.
 */
package ui.dlg.app;

import java.awt.Component;

import ui.utils.jide.popup.DelayInfo;

class WhatsNewPage implements DelayInfo
{
	final String appId;

	WhatsNewPage(String appId)
	{
		this.appId = appId;
	}

	@Override
	public Component getComponent()
	{
		return AppPanel.whatsNewContent(appId);
	}

	@Override
	public String getTitle()
	{
		return "What's New";
	}
}
