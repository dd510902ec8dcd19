/*
 * Integer spinner cell editor and renderer whose models come per cell from subclasses. Editing
 * starts by loading the cell's model and remembering its value. Each spinner change then calls
 * commitValue through SpinnerChangeListener, which parses the typed text, checks it against the
 * model bounds and passes either the new value or the remembered one to applyValue for the
 * recorded cell. A second spinner paints cells, sharing only the styling code.
 */
package ui.utils.swing.celleditor;

import java.awt.Color;
import java.awt.Component;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.resource.HResource;
import ui.utils.swing.spinner.HSpinner;

public abstract class SpinnerCellEditor2 extends BaseCellEditor {

	private HSpinner spinner;
	private HSpinner rendererSpinner = new HSpinner((HResource)null);
	private Preferences m_prefs = Preferences.getInstance();
	
	/**
	 * Model value at the start of the current edit, re-applied when typed text is rejected; it
	 * stays unchanged if the cell has no model.
	 */
	private Integer lastValue;

	public SpinnerCellEditor2() {
		spinner = new HSpinner((HResource)null);
		spinner.addChangeListener(new SpinnerChangeListener(this));
	}
	
	public Component getTableCellEditorComponent(JTable table, Object cellValue, boolean isSelected, int rowIndex, int columnIndex) {
		this.rowIndex = rowIndex;
		this.columnIndex  = columnIndex;
		SpinnerModel model = getSpinnerModelAt(rowIndex, columnIndex);
		if (model != null) {
			spinner.setModel(model);
			// The model value is cast to Integer, so subclasses must supply integer-valued models.
			Integer value = (Integer) model.getValue();
			lastValue = value;
		}
		
		styleEditor(table, rowIndex, columnIndex, isSelected);
		
		return spinner;	

	}

	protected abstract SpinnerNumberModel getSpinnerModelAt(int rowIndex, int columnIndex);

	public Object getCellEditorValue() {
		return spinner.getValue();
	}

	public boolean stopCellEditing(){

		return super.stopCellEditing();
	}

	// Applies the typed value if it is a number within the model's bounds, otherwise restores the last value
	final boolean commitValue() {
		// Reads the raw editor text, so what was typed is checked and not only the spinner's
		// current value.
		String s = ((JSpinner.DefaultEditor)spinner.getEditor()).getTextField().getText();
		int value = 0;
		boolean flag=true;
		try{
			value=((Number)((JSpinner.DefaultEditor)spinner.getEditor()).getTextField().getFormatter().stringToValue(s)).intValue();
		}
		catch(ParseException nm)
		{
			flag=false;
		}
		if(flag)
		{
			SpinnerNumberModel numberModel = (SpinnerNumberModel)spinner.getModel();
			// A missing bound is treated as open; with minimum 0 and maximum 10, typing 12 fails
			// the check and lastValue is applied instead.
			Integer intminimum = (Integer)numberModel.getMinimum();
			Integer intmaximum = (Integer)numberModel.getMaximum();

			
			if(((intminimum!=null) &&(value<intminimum))||((intmaximum!=null) &&(value>intmaximum)))
			{
				flag=false;
			}
		}

		// Only an accepted value is pushed back into the spinner.
		if(flag)
			spinner.setValue(value);

		if(flag)
		{
			Integer intvalue=value;
			applyValue(intvalue, rowIndex, columnIndex);
		}
		else
		{
			applyValue(lastValue,rowIndex,columnIndex);
		}


		return flag;
	}

	protected abstract void applyValue(Integer value, int rowIndex, int columnIndex);

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// The renderer uses its own spinner, so painting never changes the editor's model.
		SpinnerNumberModel model = getSpinnerModelAt(row, column);
		if (model != null) {
			rendererSpinner.setModel(model);
		}
		styleEditor(rendererSpinner, table, row, column, isSelected);
		return rendererSpinner;
	}

	/**
	 * Subclasses can return false to paint the cell text in the field's disabled text colour.
	 */
	protected boolean isEditableAt(int row, int col) {
		return true;
	}

	private void styleEditor(JTable table, int row, int col, boolean isSelected) {
		styleEditor(spinner, table, row, col, isSelected);
	}

	private void styleEditor(JSpinner target, JTable table, int row, int col, boolean isSelected) {

		Color fg;
		Color bg;
		Color selectionFG;
		Color selectionBG;
		// Selected cells take the table's selection colours for text and background and the window
		// colours for highlighted text; unselected cells use the reverse pairing.
		if (isSelected) {
			fg = table.getSelectionForeground();
			bg = table.getSelectionBackground();
			selectionFG = m_prefs.getColor(RenderElement.WINDOW_FOREGROUND);
			selectionBG = m_prefs.getColor(RenderElement.WINDOW_BACKGROUND);
		}
		else
		{
			fg = m_prefs.getColor(RenderElement.WINDOW_FOREGROUND);
			bg = m_prefs.getColor(RenderElement.WINDOW_BACKGROUND);
			selectionFG = table.getSelectionForeground();
			selectionBG = table.getSelectionBackground();

		}

		JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor)target.getEditor();
		JTextField textField = editor.getTextField();

		if(!isEditableAt(row, col)) {
			fg = textField.getDisabledTextColor();
		}
		textField.setForeground(fg);
		textField.setSelectedTextColor(selectionFG);
		textField.setSelectionColor(selectionBG);
		textField.setBackground(bg);

		textField.setBorder(BorderFactory.createLoweredBevelBorder());

	}
}
