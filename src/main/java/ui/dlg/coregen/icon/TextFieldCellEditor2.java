/*
 * Cell editor over the given text field that starts editing on a single click and passes each text
 * change into the owner's mapping for itemName.
 */
package ui.dlg.coregen.icon;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

public class TextFieldCellEditor2 extends DefaultCellEditor {

	final IconEditorModel owner;

	public TextFieldCellEditor2(IconEditorModel owner, JTextField textField, String itemName) {
		super(textField);
		this.owner = owner;
		textField.getDocument().addDocumentListener(new CellTextListener(owner, itemName));

		this.clickCountToStart = 1;

	}

}
