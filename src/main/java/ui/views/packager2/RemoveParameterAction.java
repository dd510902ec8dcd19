/*
 * Handles each selected IP parameter by its packager object type. HDL parameters go through
 * validateComponentAlias and user parameters through validateComponentFlag, both against the top
 * component definition. Each parameter is then removed from the owner's selection, with the
 * owner's table as source.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.coregen.HdlParameter;
import ui.data.coregen.Parameter;
import ui.data.coregen.UserParameter;
import ui.dlg.componenttasks.PackagerActions;
import ui.resource.PAResourceKey2;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

/**
 * Removes the selected IP parameters.
 */
@SuppressWarnings("serial")
class RemoveParameterAction extends ActionBase {

	final ParamFacetContext owner;

	RemoveParameterAction(ParamFacetContext owner, ViewContext2 vctx) {
		super("Remove Parameter", vctx, PAResourceKey2.ParameterFacetTable_REMOVE_PARAMETER);
		this.owner = owner;
		String description = "Remove Parameter";
	}

	@Override
	public void actionPerformed(ActionEvent ev) {

		ArrayList<Selectable> items = getSelectedOfKind(ObjectType.IP_PARAMETER);

		for(Selectable xi : items) {
			// An IP_PARAMETER item that is not a Parameter throws ClassCastException here.
			Parameter pmr = (Parameter) xi;

			// A parameter whose type is neither HDL nor user gets no check but is still removed
			// from the selection.
			ui.dlg.packaging.tasks.ObjectType tmpt = ui.dlg.packaging.tasks.ObjectType.fromValue(pmr.getPackagerObjectType());

			if (tmpt == ui.dlg.packaging.tasks.ObjectType.HDL_PARAMETER) {
				HdlParameter xip = (HdlParameter) pmr;
				PackagerActions.validateComponentAlias(xip.getTopComponentDefinition(), pmr.getName());
			}
			if (tmpt == ui.dlg.packaging.tasks.ObjectType.USER_PARAMETER) {
				UserParameter xip = (UserParameter) pmr;
				PackagerActions.validateComponentFlag(xip.getTopComponentDefinition(), pmr.getName());
			}

			owner.m_selection.remove(xi, owner.table);
		}
	}
}
