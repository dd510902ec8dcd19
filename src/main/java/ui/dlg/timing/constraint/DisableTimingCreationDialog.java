/*
 * Edit dialog for disable-timing constraints. It supplies the info text and its resource, creates
 * a DisableTimingCreationPanel as the editor, and gives initial focus to that panel's objects text
 * field.
 */
package ui.dlg.timing.constraint;

import javax.swing.JComponent;

import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.views.ViewContext2;

public class DisableTimingCreationDialog extends AbstractEditPanel {

	public DisableTimingCreationDialog(ViewContext2 p_view, PanelContext p_context, boolean p_rename)
	{
		super (p_view, p_context, p_rename);
	}

	@Override
	protected String getInfoText()
	{
		return "Disables timing arcs within a cell.";
	}
	@Override
	protected HResource getInfoResource ()
	{
		return (ResourceStrings.DisableTimingCreationPanel_DISABLES_TIMING_ARCS_WITHIN_CELL);
	}

	@Override
	protected AbstractPanel createEditor()
	{
		return (new DisableTimingCreationPanel (this));
	}

	/**
	 * The cast relies on editor having been created by createEditor above.
	 */
	@Override
	protected JComponent getDefaultFocusComponent ()
	{
		return (((DisableTimingCreationPanel) editor).objectField.getTextField ());
	}
}
