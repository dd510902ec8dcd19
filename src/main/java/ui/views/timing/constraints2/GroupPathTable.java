/*
 * From/through/to cell table for the bus-skew panel that supplies its three object choosers. The
 * start-point chooser covers timing cells, clocks, instance pins and ports. There is also a
 * through-point editor. The end-point chooser covers timing cells, clocks and instance pins. Every
 * chooser takes its view and parent frame from the inherited table field.
 */
package ui.views.timing.constraints2;

import java.util.ArrayList;

import ui.dlg.find.ObjectType;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.sdc.SdcObjectsDialog;
import ui.views.timing.table.editor.FromThruToTable;
import ui.views.timing.table.editor.ThroughPointEditor;
import ui.views.timing.table.editor.ThroughPointTable;

@SuppressWarnings("serial")
class GroupPathTable extends ThroughPointTable {

	final BusSkewEditor panel;

	GroupPathTable(BusSkewEditor panel, FromThruToTable parent,
			HResource resource) {
		super(parent, resource);
		this.panel = panel;
	}

	@Override
	protected SdcObjectsDialog createStartDialog() {
		// Sized for the four types added. Instance pin is also passed as the link type.
		ArrayList<ObjectType> u = new ArrayList<ObjectType>(4);
		u.add(ObjectType.TIMING_CELL);
		u.add(ObjectType.CLOCK);
		u.add(ObjectType.INSTANCE_PIN);
		u.add(ObjectType.PORT);
		ObjectType link = ObjectType.INSTANCE_PIN;

		return SdcObjectsDialog.startPointsOf(table.getView(),
				table.getView().getTopLevelFrame(), u, link);
	}

	@Override
	protected ThroughPointEditor createThroughDialog() {
		String title = "Chooser Panel";
		// Built on the view's top-level frame with the chooser-panel resource, and passed the
		// inherited table.
		return new ThroughPointEditor(
				table.getView().getTopLevelFrame(), table,
				PAResourceEtoH.EditSetBusSkewTablePanel_CHOOSER_PANEL, true);
	}

	@Override
	protected SdcObjectsDialog createEndDialog() {
		// Sized for the three types added. Unlike the start-point list, this one leaves out ports.
		ArrayList<ObjectType> u = new ArrayList<ObjectType>(3);
		u.add(ObjectType.TIMING_CELL);
		u.add(ObjectType.CLOCK);
		u.add(ObjectType.INSTANCE_PIN);
		ObjectType link = ObjectType.INSTANCE_PIN;
		return SdcObjectsDialog.endPointsOf(table.getView(),
				table.getView().getTopLevelFrame(), u, link);
	}

}
