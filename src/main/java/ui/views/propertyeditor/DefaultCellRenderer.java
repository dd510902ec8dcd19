/*
 * Renders a table cell as an ArrowComboBox whose one item is the cell value. The arrow is drawn
 * only when the table reports the cell as editable. Foreground colour and the StyledLabel are
 * forwarded to that combo.
 */
package ui.views.propertyeditor;

import com.jidesoft.swing.StyledLabel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;

public class DefaultCellRenderer extends TextFieldCellEditorBase {
	public DefaultCellRenderer() {
		super(new ArrowComboBox());
	}

	@Override
	public Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		JComponent comp = (JComponent) super.getTableCellRendererComponent(table, value, 
				isSelected, hasFocus, row, column);
		ArrowComboBox box = (ArrowComboBox) comp;
		box.setArrowVisible(table.isCellEditable(row, column));
		return comp;
	}

	@Override
	protected void setValue(Object value) {
		((ArrowComboBox) component).removeAllItems();
		((ArrowComboBox) component).addItem(value);
	}
	
	/**
	 * Foreground colour of the rendered value; the combo passes it on to its label.
	 */
	public void setForeground(Color color) {
		component.setForeground(color);
	}

	protected StyledLabel getLabel() {
		return ((ArrowComboBox) component).getLabel();
	}
}
