/*
 * Keeps the edited value as an object while showing its text in the editor's field.
 */
package ui.views.boardchooser;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

class ConnectorEditorDelegate extends ConnectorCellEditor.EditorDelegateBase {
	
	private Object value;
	final ConnectorCellEditor cellEditor;

	ConnectorEditorDelegate(ConnectorCellEditor cellEditor) {
		// The qualified super call is required because EditorDelegateBase is an inner class of
		// ConnectorCellEditor.
		cellEditor.super();
		this.cellEditor = cellEditor;
	}
	
	public void setValue(Object value) {
		this.value = value;
		((JTextField) cellEditor.getComponent()).setText((this.value != null) ? 
			this.value.toString() :
			"");
	}

	public Object getCellEditorValue() {
		return value;
	}
}
