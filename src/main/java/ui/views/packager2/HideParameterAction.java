package ui.views.packager2;

import java.awt.event.ActionEvent;

import ui.dlg.common.TaskDialog;
import ui.resource.PAResourceKey2;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

/**
 * Handles the {@code hide parameter} command on IP parameters, the
 * reverse of the {@code show parameter} command.
 */
@SuppressWarnings("serial")
class HideParameterAction extends ActionBase {
	final ParamFacetContext owner;

	/**
	 * Builds the "Hide in IP GUI" entry; the local description string is not used anywhere.
	 */
	HideParameterAction(ParamFacetContext owner, ViewContext2 vctx) {
		super("Hide in IP GUI", vctx, PAResourceKey2.ParameterFacetTable_REMOVE_USER_PARAMETER_SO_THAT_IT);
		this.owner = owner;
		String description = "Remove the user parameter so that it is no longer available to the customer";
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		// The work runs as a background task inside a dialog owned by the packager's top-level
		// frame.
		new TaskDialog(owner.table.owner.getTopLevelFrame(), new HideParameterTask(this, owner.wp)).startLongTask();
	}

}
