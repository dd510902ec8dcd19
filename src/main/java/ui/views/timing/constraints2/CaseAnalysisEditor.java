/*
 * Table panel for case-analysis constraints. It reports editing as suppressed, builds a
 * CaseAnalysisTable view and a SetCaseAnalysisDialog for edits, and holds the object chooser that
 * the table creates lazily for the Objects column. cleanup releases that chooser before the
 * inherited cleanup runs, so the next edit of an Objects cell builds a new one.
 */
package ui.views.timing.constraints2;

import com.jidesoft.grid.SortableTable;

import java.awt.Component;
import java.util.ArrayList;

import ui.dlg.common.SelectionListener;
import ui.dlg.find.ObjectType;
import ui.dlg.timing.constraint.EditConstraintDialog;
import ui.dlg.timing.constraint.SetCaseAnalysisDialog;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;
import ui.views.ViewContext2;

@SuppressWarnings("serial")
public class CaseAnalysisEditor extends ConstraintTablePanel {

	public CaseAnalysisEditor(TimingContext x, ConstraintTableModel model) {
		super(x, model, PAResourceEtoH.EditSetCaseAnalysisTablePanel_EDIT_SET_CASE_ANALYSIS_TABLE);
		String title = "Edit Set Case Analysis Table";
	}

	@Override
	public boolean isEditingSuppressed() {
		return true;
	}

	@Override
	protected EditConstraintDialog createEditDialog(ViewContext x) {
		return new SetCaseAnalysisDialog(x);
	}

	@Override
	protected ExtendedTable createTableView() {
		table = new CaseAnalysisTable(this, this, getResource());
		return table;
	}

	/**
	 * Shared by every chooser this class builds. It is filled with the port and instance-pin types
	 * on the first call only, so later calls reuse the same two-entry list.
	 */
	private static ArrayList defaultObjects = new ArrayList();

	/**
	 * Package-visible so CaseAnalysisTable can create and cache it. It stays null until an Objects
	 * cell is first edited and is reset to null by cleanup.
	 */
	ui.sdc.SdcObjectsDialog chooser;

	/**
	 * Builds a chooser that offers ports and instance pins, with instance pin passed as the
	 * default type. The listener is attached only when it is non-null.
	 */
	public static ui.sdc.SdcObjectsDialog createCaseAnalysisChooser(
			ViewContext2 commandManager, Component parent,
			SelectionListener listener) {
		if (defaultObjects.isEmpty()) {
			defaultObjects.add(ObjectType.PORT);
			defaultObjects.add(ObjectType.INSTANCE_PIN);
		}

		String tip = "Specify the ports or pins on which to apply the value";
		PAResourceEtoH id = PAResourceEtoH.EditSetCaseAnalysisTablePanel_SPECIFY_PORTS_OR_PINS_ON;

		// The static tip caption is set before the dialog is constructed.
		HResourceUtils.ms_tipUseCaption = tip;

		ui.sdc.SdcObjectsDialog dlg = new ui.sdc.SdcObjectsDialog(
				commandManager,
				defaultObjects, ObjectType.INSTANCE_PIN, false,
				"Specify Case Analysis Objects",
				parent,
				PAResourceEtoH.EditSetCaseAnalysisTablePanel_SPECIFY_CASE_ANALYSIS_OBJECTS,
				tip, id, true);

		if (listener != null)
			dlg.setListener(listener);
		return dlg;
	}

	@Override
	public void cleanup() {
		if (chooser != null) {
			chooser.cleanup();
			chooser = null;
		}
		super.cleanup();
	}

	@Override
	protected SortableTable createTable() {
		return createTableView();
	}
}
