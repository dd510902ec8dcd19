/*
 * Masked field that, after handling a key itself, hands Enter on to its enclosing JideTable when
 * the owning editor asks for that.
 */
package ui.utils.swing.celleditor;

import com.jidesoft.grid.JideTable;

import java.awt.Container;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.FormattedField;

class MaskedTextField extends FormattedField {

	final MaskedTextCellEditor owner;

	MaskedTextField(MaskedTextCellEditor editor, HResource resource) {
		super(resource);
		this.owner = editor;
	}

	// Passes the Enter key on to the enclosing table once it has stopped editing
	protected boolean processKeyBinding(KeyStroke keyStroke, KeyEvent e, int i, boolean flag) {

		Container table = null;
		if (e.getSource() == this && owner.isPassEnterKeyToTable() 
				&& e.getKeyCode() == KeyEvent.VK_ENTER) {
			// The table is looked up only for an Enter key from this field, so every other key
			// stops after the field's own handling.
			table = SwingUtilities.getAncestorOfClass(JideTable.class, this);
		}
		boolean bool = super.processKeyBinding(keyStroke, e, i, flag);
		if (e.getSource() != table && table instanceof JideTable) {
			// Enter is forwarded only once editing has ended, and the table receives it as an
			// ancestor-of-focused-component binding.
			if (!((JideTable)table).isEditing()) {
				((JideTable)table).processKeyBinding(keyStroke, e, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, flag);
			}
		}
	return bool;
	}
}
