/*
 * Renders the editor combo with separator lines, leaving cell painting to the renderer passed to
 * the superclass and deciding only where separators go.
 */
package ui.dlg.options;

import java.util.Vector;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

import ui.utils.swing.combobox.HComboBox;

class EditorComboRenderer extends ui.utils.swing.combobox.SeparatorListCellRenderer {
	final Vector items;
	final HComboBox comboBox;
	final TextEditorOptionsPage owner;

	EditorComboRenderer(TextEditorOptionsPage owner, ListCellRenderer listener, Vector items, HComboBox editorCombo) {
		super(listener);
		this.owner = owner;
		this.items = items;
		this.comboBox = editorCombo;

	}

	@Override
	protected boolean addSeparatorAfter(JList list, Object value, int index) {
		// A separator follows the entry equal to items.get(0) and the entry at itemCount - 2; with
		// 5 items that is index 3, which sets the last entry apart.
		return ((String) items.get(0)).equals(value) ||
			index == (comboBox.getItemCount() - 2);
	}
}
