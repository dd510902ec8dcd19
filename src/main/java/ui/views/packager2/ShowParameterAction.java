package ui.views.packager2;

import java.awt.event.ActionEvent;

import ui.dlg.common.TaskDialog;
import ui.resource.PAResourceKey2;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

/**
 * Forwards the {@code show parameter} command. Only
 * {@link ui.data.coregen.HdlParameter HDL parameters} are made visible;
 * other selected parameters are left unchanged.
 */
@SuppressWarnings("serial")
class ShowParameterAction extends ActionBase {
	final ParamFacetContext owner;

	/**
	 * Builds the "Show in IP GUI" entry; the local description string is not used anywhere.
	 */
	ShowParameterAction(ParamFacetContext owner, ViewContext2 vctx) {
		super("Show in IP GUI", vctx, PAResourceKey2.ParameterFacetTable_CREATE_USER_PARAMETER_THATS_VISIBLE);
		this.owner = owner;
		String description = "Create user parameter that's visible and available to customize by the customer";
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		new TaskDialog(owner.table.owner.getTopLevelFrame(), new ShowParameterTask(this, owner.wp)).startLongTask();
	}

}
