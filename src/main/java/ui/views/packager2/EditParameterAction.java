/*
 * Context-menu action that opens the first IP parameter in the selection for editing. Editing is
 * done by the table of the ParamFacetContext it holds; the label and resource key go to
 * ActionBase.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.resource.PAResourceKey2;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

/**
 * Opens the selected IP parameter for editing.
 */
@SuppressWarnings("serial")
class EditParameterAction extends ActionBase {

	final ParamFacetContext owner;

	EditParameterAction(ParamFacetContext owner, ViewContext2 vctx) {
		super("Edit Parameter...", vctx, PAResourceKey2.ParameterFacetTable_EDIT_PARAMETER);
		this.owner = owner;
		String tooltip = "Edit Parameter";
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		// Only the first IP_PARAMETER in the selection is edited; any other selected parameters
		// are ignored.
		Selectable par = getSelection().getFirstOfType(ObjectType.IP_PARAMETER);
		owner.table.editObject(par);
	}
}
