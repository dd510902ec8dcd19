/*
 * A popup container for the group-by panel, built from its content and anchor component and
 * holding the browser view that opened it.
 */
package ui.views.actions;

import java.awt.Component;

import ui.utils.jide.popup.DelayInfo;
import ui.utils.jide.popup.PopupContainer;

class GroupDialog extends PopupContainer {

	final CoreBrowserView browser;

	GroupDialog(CoreBrowserView coreBrowserView, DelayInfo delayInfo, Component component) {
		super(delayInfo, component);
		browser = coreBrowserView;
	}
}
