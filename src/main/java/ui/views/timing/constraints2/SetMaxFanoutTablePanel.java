/*
 * Panel that edits set_max_fanout constraints, with SetMaxFanoutTable as its view,
 * MaxFanoutDialog2 as its edit dialog and SetMaxFanoutValidator for cell input. createPortsDialog
 * is a static factory for a port-only object picker limited to input direction. The table calls it
 * once and stores the result in portsDialog, and cleanup releases that dialog before the base
 * cleanup.
 */
package ui.views.timing.constraints2;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.validation.Validator;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import ui.sdc.SdcObjectsDialog;
import ui.data.timing.constraint.PinDirection;
import ui.dlg.common.SelectionListener;
import ui.dlg.find.ObjectType;
import ui.dlg.report2.DirectionAwareWidget;
import ui.dlg.report2.ObjectQueryPanel;
import ui.dlg.report2.ObjectSelection;
import ui.dlg.timing.constraint.MaxFanoutDialog2;
import ui.dlg.timing.constraint.CommandRouter;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;
import ui.views.ViewContext2;

@SuppressWarnings("serial")
public class SetMaxFanoutTablePanel extends ConstraintTablePanel {
	/**
	 * Built lazily by SetMaxFanoutTable on the first edit of the ports column. It is null before
	 * that and after cleanup.
	 */
	SdcObjectsDialog portsDialog;

	public SetMaxFanoutTablePanel(TimingContext view, ConstraintTableModel model) {
		super(view, model, PAResourceEtoH.EditSetMaxFanoutTablePanel_EDIT_SET_MAX_FANOUT_TABLE);
		String title = "Edit set Max Fanout Table";
	}

	@Override
	public boolean isEditingSuppressed() {
		return true;
	}

	@Override
	protected CommandRouter createEditDialog(ViewContext ctxt) {
		return new MaxFanoutDialog2(ctxt);
	}

	@Override
	protected ExtendedTable createTableView() {
		table = new SetMaxFanoutTable(this, this, getResource());
		return table;
	}

	@Override
	protected Validator createValidator() {
		return new SetMaxFanoutValidator(this);
	}

	/**
	 * Static, so the view and parent frame are passed in explicitly. A null listener leaves the
	 * dialog with no listener set.
	 */
	public static SdcObjectsDialog createPortsDialog(ViewContext2 view, Component parent, SelectionListener listener) {
		List<ObjectType> types = new ArrayList<ObjectType>(1);
		types.add(ObjectType.PORT);

		String length16ToolTip = "Specify the port that the maximum fanout specification should be applied to";

		// Assigns a static field on HResourceUtils, so the value stays in place for any later
		// reader.
		HResourceUtils.ms_tipUseCaption = "Specifies port that the maximum fanout specification should be applied to";

		SdcObjectsDialog dialog = new SdcObjectsDialog(view, types, ObjectType.PORT, false,
				"Specify Ports for Maximum Fanout", parent,
				PAResourceEtoH.EditSetMaxFanoutTablePanel_SPECIFY_PORTS_FOR_MAXIMUM_FANOUT, length16ToolTip,
				PAResourceEtoH.EditSetMaxFanoutTablePanel_SPECIFY_PORT_THAT_MAXIMUM_FANOUT, true);

		ObjectSelection selection = dialog.getDialog();
		// Port selection is limited to input direction on the selection model. When the port
		// editor is a DirectionAwareWidget, the same limit is also set on that widget.
		selection.setDirection(ObjectType.PORT, PinDirection.IN);

		ObjectQueryPanel widget = selection.getEditor(ObjectType.PORT);

		if ((widget != null) && (widget instanceof DirectionAwareWidget)) {
			((DirectionAwareWidget) widget).setDirection(PinDirection.IN);
		}

		if (listener != null) {
			dialog.setListener(listener);
		}

		return dialog;
	}

	@Override
	public void cleanup() {
		if (portsDialog != null) {
			portsDialog.cleanup();
			portsDialog= null;
		}
		super.cleanup();
	}

	@Override
	protected SortableTable createTable() {
		return createTableView();
	}
}
