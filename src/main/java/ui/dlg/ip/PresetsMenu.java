/*
 * Scrollable menu used for long preset lists. Its viewport height is fixed at 500, while the width
 * comes from the base list.
 */
package ui.dlg.ip;

import java.awt.Dimension;

import ui.actions.ScrollableList;
import ui.frmwork.resource.HResource;

class PresetsMenu extends ScrollableList
{
	final PresetsAction action;


	PresetsMenu( PresetsAction action, HResource resource )
	{
		super( resource );
		this.action = action;
	}


	@Override
	public Dimension getPreferredScrollableViewportSize()
	{
		Dimension dimension = super.getPreferredScrollableViewportSize();
		dimension.height = 500;
		return dimension;
	}
}
