/*
 * Supplies the group-by popup's content: the panel passed in, shown under the fixed title "Group
 * by", plus a reference to the browser view.
 */
package ui.views.actions;

import java.awt.Component;

import org.jdesktop.swingx.JXPanel;

import ui.utils.jide.popup.DelayInfo;

class GroupPanelContent implements DelayInfo {

	final JXPanel	panel;
	final CoreBrowserView browser;

	GroupPanelContent(final CoreBrowserView view, JXPanel groupPanel) {
		browser = view;
		panel = groupPanel;
	}

	@Override
	public Component getComponent() {
		return panel;
	}

	@Override
	public String getTitle() {
		return "Group by";
	}
}
