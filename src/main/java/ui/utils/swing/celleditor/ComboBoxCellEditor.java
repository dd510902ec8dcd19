/*
 * Table cell backed by a per-row combo box model, with one combo box used for both editing and
 * painting. Editing loads the row's model and colours the box for the selection state, and each
 * item change then reaches applyItem through ComboItemListener for the recorded cell. Painting
 * swaps the same combo box onto the painted row's model, or falls back to a formatted label.
 */
package ui.utils.swing.celleditor;

import com.jidesoft.combobox.ListComboBox;
import com.jidesoft.grid.ContextSensitiveCellEditor;

import java.awt.Component;
import java.awt.event.ItemListener;

import javax.swing.ComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JTable;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.editors.FormattedCellRenderer;
import ui.utils.swing.SwingUtils;

public abstract class ComboBoxCellEditor extends BaseCellEditor {


	public ListComboBox comboBox;
	protected FormattedCellRenderer label = new FormattedCellRenderer();
	private Preferences m_prefs = Preferences.getInstance();
	private final ItemListener m_itemListener;

	public ComboBoxCellEditor() {
		comboBox = new ListComboBox();
		comboBox.setEditable(false);
		comboBox.putClientProperty("AbstractComboBox.isTableCellEditor", this);
		comboBox.setBorder(ContextSensitiveCellEditor.DEFAULT_CELL_EDITOR_BORDER);
		((JComponent)comboBox.getEditor().getEditorComponent()).setBorder(SwingUtils.createEmptyBorder());
		m_itemListener = new ComboItemListener(this);
		comboBox.addItemListener(m_itemListener);
		comboBox.setFocusable(false);

	}

	protected abstract void applyItem(int rowIndex, int columnIndex, Object item);

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int columnIndex) {
		this.rowIndex = rowIndex;
		this.columnIndex = columnIndex;

		ComboBoxModel model = getModelAt(rowIndex, columnIndex);
		if (model != null) {
			this.comboBox.setModel(model);
		}
		if (isSelected) {
			this.comboBox.setBackground(table.getSelectionBackground());
			this.comboBox.setForeground(table.getSelectionForeground());
		}
		else{
			comboBox.setBackground(m_prefs.getColor(RenderElement.WINDOW_BACKGROUND));
			comboBox.setForeground(m_prefs.getColor(RenderElement.WINDOW_FOREGROUND));
		}
		return this.comboBox;
	}

	protected ComboBoxModel getModelAt(int rowIndex, int columnIndex) {
		// The default ignores the column, so every cell in a row shares the model loaded for that
		// row index.
		return loadModel(rowIndex);
	}

	protected abstract ComboBoxModel loadModel(int baseObjNum);

	public Object getCellEditorValue() {
		Object item = comboBox.getEditor().getItem();
		return item;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		ComboBoxModel model = getModelAt(row, column);

		label.setText("");

		// A row without a model paints as an empty label.
		if (null == model) 
			return label;

		// single value settings 
		comboBox.removeItemListener(m_itemListener);
		// The listener is detached around the model swap so that painting another row does not
		// call applyItem for the cell recorded by the last edit.
		comboBox.setModel(model);
		comboBox.addItemListener(m_itemListener);
		// 设置编辑器的边框 

		comboBox.setBorder(ContextSensitiveCellEditor.DEFAULT_CELL_EDITOR_BORDER);


		// multi value settings 
		// 当枚举的值大于1的时候选择处理 

		if (model.getSize() > 1 && table.getModel().isCellEditable(row, column)) {
			// The combo box is painted only for editable cells with more than one choice; it is
			// made editable just while its colours are set, then restored to its previous state.
			boolean previous = comboBox.isEditable();
			comboBox.setEditable(true);
			if (isSelected) {
				comboBox.setBackground(table.getSelectionBackground());
				comboBox.setForeground(table.getSelectionForeground());
			}
			else {
				comboBox.setForeground(table.getForeground());
				// Unselected rows alternate: even rows take the table background and odd rows the
				// alternate colour, so row 3 gets the alternate colour.
				if (row%2==0) {
					comboBox.setBackground(table.getBackground());
				}
				else
				{
					comboBox.setBackground(HTableUtils.ALTERNATE_ROW_COLOR);
				}
			}
			comboBox.setEditable(previous);
			return comboBox;
		} else {
			// A single choice or a read-only cell is painted by the label from the cell value.
			label.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			return label;
		}
	}



}
