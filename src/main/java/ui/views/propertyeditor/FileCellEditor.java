/*
 * Acts as the delegate that maps the editor's value to and from the path field text.
 */
package ui.views.propertyeditor;

import java.awt.event.MouseEvent;
import java.io.File;
import java.util.EventObject;

import ui.utils.Strings;

class FileCellEditor extends CellEditorDelegate {
	FileCellEditor(FileChooserEditor editor) {
		super(editor);
		this.editor = editor;
	}

	@Override
	public void setValue(Object value) {
		editor.pathField.setText(value != null ? value.toString() : null);
	}

	@Override
	public Object getCellEditorValue() {
		String s = editor.pathField.getText();
		// Text that Strings.isValid rejects yields null rather than a File.
		return Strings.isValid(s) ? new File(s) : null;
	}

	@Override
	public boolean shouldSelectCell(EventObject anEvent) {
	    // A mouse drag does not select the cell, while a click or any other event does.
	    if (anEvent instanceof MouseEvent) { 
	    	int id = ((MouseEvent)anEvent).getID();
	    	return (id != MouseEvent.MOUSE_DRAGGED);
	    }
	    return true;
	}
	
	final FileChooserEditor editor;
}
