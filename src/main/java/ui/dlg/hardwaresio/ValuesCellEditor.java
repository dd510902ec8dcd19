package ui.dlg.hardwaresio;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

import ui.data.common.AttrSpec;
import ui.utils.swing.celleditor.BaseCellEditor;
import ui.views.hardware.sweep.SweepValue;

/**
 * Cell editor for the Values column in the piped sweep.
 */
@SuppressWarnings("serial")
class ValuesCellEditor extends BaseCellEditor
{
	private ValuesComboBox combo;
	/**
	 * value stays null until the first getTableCellEditorComponent call.
	 */
	private SweepValue value = null;
	final SweepPropertyTablePanel dialog;

	public ValuesCellEditor(SweepPropertyTablePanel dialog)
	{
		super();
		this.dialog = dialog;
		final String title = "Choose Values to Sweep";

		combo = new ValuesComboBox(dialog, value);
		// A volatile popup is rebuilt on each opening, so createPopupComponent always reflects the
		// current row.
		combo.setPopupVolatile(true);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object figureAndOps, boolean selected, boolean hasFocus, int row,
		int column)
	{
		SweepProperty p = (SweepProperty)dialog.sweepTableModel.getRows().get(row);
		AttrSpec a = dialog.findProperty(dialog.sweepSetup, p.getName());
		JLabel label = new JLabel(new SweepValue(a, p.getValuesText()).toString());
		return label;
	}

	/**
	 * This is typically called when the dialog is first brought up. Everything will be created new in that case. It may
	 * also be called when moving between cells. In that case, values need to persist if still valid.
	 */
	public Component getTableCellEditorComponent(JTable table, Object v, boolean selected, int r, int c)
	{
		// A fresh SweepValue is built from the model row on every call. The shared combo only
		// resets its state when the row differs.
		rowIndex = r;
		columnIndex = c;
		SweepProperty p = (SweepProperty)dialog.sweepTableModel.getRows().get(r);
		AttrSpec a = dialog.findProperty(dialog.sweepSetup, p.getName());
		value = new SweepValue(a, p.getValuesText());
		combo.setRowAndValue(rowIndex, value);
		return combo;
	}
	
	/**
	 * Return the combo box selection as the edited value.
	 */
	public Object getCellEditorValue()
	{
		// This is the open popup's pending object if there is one, otherwise the model's text.
		return combo.getSelectedItem();
	}
}
