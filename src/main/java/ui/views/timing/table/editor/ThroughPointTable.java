/*
 * Picks the cell editor of a from/through/to table by the constraint column of the cell. Start and
 * end points get a DialogCellEditor around a shared SdcObjectsDialog, the through points get a
 * shared ThroughPointEditor, and all other columns get the base editor. These objects are created
 * on first use and kept until cleanup, and the constructor registers an optional TargetData[]
 * converter under the through context.
 */
package ui.views.timing.table.editor;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverter;
import com.jidesoft.converter.ObjectConverterManager;

import javax.swing.table.TableCellEditor;

import ui.frmwork.resource.HResource;
import ui.sdc.SdcObjectsDialog;
import ui.views.target.specifier.TargetData;
import ui.views.timing.constraints2.BaseCellEditor;
import ui.views.timing.constraints2.DialogCellEditor;

/**
 * Table view of a from/through/to panel: start and end point cells are edited in object dialogs,
 * the through cell in a ThroughPointEditor. The editors are built on first use and reused.
 */
public class ThroughPointTable extends BaseCellEditor
{
	protected FromThruToTable table;

	protected SdcObjectsDialog startEditor;
	protected SdcObjectsDialog endEditor;
	protected ThroughPointEditor throughEditor;

	public ThroughPointTable(FromThruToTable aTable, HResource aResource)
	{
		// table is set only after super returns, so any override reached from the base constructor
		// would still see it as null.
		super(aTable, aResource);
		table = aTable;

		// The converter is registered under the context the through cells are shown with.
		ObjectConverter converter = createConverter();
		// Skipped when createConverter gives null, which it does unless overridden.
		if (converter != null)
		{
			ObjectConverterManager.registerConverter(TargetData[].class, converter,
				getThroughConverterContext());
		}
	}

	/**
	 * Converter of the through cells; none by default.
	 */
	protected ObjectConverter createConverter()
	{
		return null;
	}

	protected ConverterContext getThroughConverterContext()
	{
		return null;
	}

	protected SdcObjectsDialog createStartDialog()
	{
		return SdcObjectsDialog.startPoints(table.getView(), table.getView().getTopLevelFrame());
	}

	protected SdcObjectsDialog createEndDialog()
	{
		return SdcObjectsDialog.endPoints(table.getView(), table.getView().getTopLevelFrame());
	}

	protected ThroughPointEditor createThroughDialog()
	{
		return new ThroughPointEditor(table.getView().getTopLevelFrame(), table, getResource(), true);
	}

	@Override
	public TableCellEditor getCellEditor(int row, int column)
	{
		// Maps the view column to its identifier first, so the cases match whether or not the
		// transition columns are shown.
		switch (table.getConstraintColumn(column))
		{
			case FromThruToTableModel.START_POINTS_COLUMN:
				if (startEditor == null)
				{
					startEditor = createStartDialog();
					// The table panel becomes the dialog's listener once, when the dialog is
					// created.
					startEditor.setListener(table);
				}
				// Each call returns a new DialogCellEditor, and all of them share the one start
				// dialog.
				return new DialogCellEditor(startEditor);

			case FromThruToTableModel.THROUGH_COLUMN:
				if (throughEditor == null)
				{
					throughEditor = createThroughDialog();
				}
				// One editor instance serves every through cell.
				return throughEditor;

			case FromThruToTableModel.END_POINTS_COLUMN:
				if (endEditor == null)
				{
					endEditor = createEndDialog();
					endEditor.setListener(table);
				}
				return new DialogCellEditor(endEditor);
		}
		return super.getCellEditor(row, column);
	}

	/**
	 * Releases the editors built so far.
	 */
	public void cleanup()
	{
		if (startEditor != null)
		{
			startEditor.cleanup();
			startEditor = null;
		}
		if (endEditor != null)
		{
			endEditor.cleanup();
			endEditor = null;
		}
		if (throughEditor != null)
		{
			throughEditor.cleanup();
			throughEditor = null;
		}
	}
}
