package ui.utils.swing.celleditor;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.resource.HResource;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * Base for a boolean cell that serves as both renderer and editor with separate check boxes, so
 * the row and column recorded by the last edit decide where a click is written.
 */
public abstract class CheckBoxCellEditor extends BaseCellEditor implements ActionListener {

	private ResourceCheckBox checkBox;
	private ResourceCheckBox rendererBox;
	private Preferences m_prefs = Preferences.getInstance();

	public CheckBoxCellEditor() {
		checkBox = new ResourceCheckBox((HResource)null);
		checkBox.setHorizontalAlignment(SwingConstants.CENTER);
		checkBox.addActionListener(this);
		checkBox.setBackground(m_prefs.getColor(RenderElement.WINDOW_BACKGROUND));
		checkBox.setForeground(m_prefs.getColor(RenderElement.WINDOW_FOREGROUND));
		rendererBox = new ResourceCheckBox((HResource)null);
		rendererBox.setHorizontalAlignment(SwingConstants.CENTER);
	}

	/**
	 * The value Swing passes in is ignored; the check state is always read back through
	 * isSelectedAt.
	 */
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int columnIndex) {
		this.rowIndex = rowIndex;
		this.columnIndex = columnIndex;
		setSelected(isSelectedAt(rowIndex, columnIndex));
		return this.checkBox;
	}


	protected abstract boolean isSelectedAt(int rowIndex, int columnIndex);

	protected abstract void setValueAt(int rowIndex, int columnIndex, boolean value);
	
	/**
	 * Reads the model again instead of the check box, so the result is whatever setValueAt stored.
	 */
	public Object getCellEditorValue() {
		return isSelectedAt(rowIndex, columnIndex);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// A separate check box is painted, so the one returned by the editor keeps its state.
		rendererBox.setSelected(isSelectedAt(row, column));
		
		Color fg = m_prefs.getColor(RenderElement.WINDOW_FOREGROUND);
		Color bg = m_prefs.getColor(RenderElement.WINDOW_BACKGROUND);

		rendererBox.setBackground(bg);
		rendererBox.setForeground(fg);

		return this.rendererBox;
	}

	// Updates the check box without firing its action listener
	private void setSelected(boolean selected) {
		checkBox.removeActionListener(this);
		checkBox.setSelected(selected);
		checkBox.addActionListener(this);
	}

	/**
	 * A click writes straight to the model at once; nothing waits for stopCellEditing.
	 */
	public void actionPerformed(ActionEvent e) {
		setValueAt(rowIndex, columnIndex, checkBox.isSelected());
	}



	public boolean stopCellEditing(){

		return super.stopCellEditing();
	}


}
