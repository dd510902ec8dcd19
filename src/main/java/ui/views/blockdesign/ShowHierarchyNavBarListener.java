/*
 * On each action, writes the hierarchy navigation checkbox state to
 * RSB_SHOW_HIERARCHY_NAVIGATION_BAR, then records it with saveOption using the checkbox text.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;

class ShowHierarchyNavBarListener implements ActionListener
{
	final LayersPanel owner;

	ShowHierarchyNavBarListener(LayersPanel owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent ev)
	{
		Preferences.getInstance().setPreference("RSB_SHOW_HIERARCHY_NAVIGATION_BAR", owner.hierarchyNavCheck.isSelected());
		owner.saveOption(owner.hierarchyNavCheck.getText(), owner.hierarchyNavCheck.isSelected());
	}
}
