/*
 * Editor pane for violation details that keeps its owning panel; not tracking viewport height lets
 * an enclosing scroll pane scroll it vertically.
 */
package ui.dlg.drc;

import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.EditorPane;

class DetailsTextPane extends EditorPane
{
	final ViolationPropPanel owner;
	DetailsTextPane(ViolationPropPanel owner, HResource desc)
	{
		super(desc);
		this.owner = owner;
	}
	
	@Override
	public boolean getScrollableTracksViewportHeight()
	{
		return false;
	}
}
