/*
 * Supplies the filter popup's content: getComponent returns the panel given to the constructor,
 * and getTitle returns a fixed caption.
 */
package ui.views.treetable;

import java.awt.Component;

import javax.swing.JPanel;

import ui.utils.jide.popup.DelayInfo;

class FilterPopupContent implements DelayInfo
{
	final JPanel panel;
	final XdcEditorViewerPanel owner;

	FilterPopupContent(XdcEditorViewerPanel owner, JPanel panel)
	{
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public Component getComponent()
	{
		return panel;
	}

	@Override
	public String getTitle()
	{
		return "Filter Constraints";
	}
}
