/*
 * Popup container for the constraint filter choices, holding the viewer panel alongside the
 * content and anchor component given to PopupContainer.
 */
package ui.views.treetable;

import java.awt.Component;

import ui.utils.jide.popup.DelayInfo;
import ui.utils.jide.popup.PopupContainer;

class FilterPopup extends PopupContainer
{
	final XdcEditorViewerPanel owner;

	FilterPopup(XdcEditorViewerPanel owner, DelayInfo content, Component owner2)
	{
		super(content, owner2);
		this.owner = owner;
	}
}
