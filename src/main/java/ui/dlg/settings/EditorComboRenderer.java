/*
 * Draws separators in the editor drop-down list: one after the first entry, which is the built-in
 * default editor, and one above the last entry, which is the custom editor item.
 */
package ui.dlg.settings;

import java.util.Vector;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.combobox.SeparatorListCellRenderer;

class EditorComboRenderer extends SeparatorListCellRenderer
{
	final Vector items;
	final HComboBox comboBox;
	final OptionsPage owner;

	EditorComboRenderer(OptionsPage owner, ListCellRenderer defaultRenderer, Vector items, HComboBox comboBox)
	{
		super(defaultRenderer);
		this.items = items;
		this.comboBox = comboBox;
		this.owner = owner;
	}

	@Override
	protected boolean addSeparatorAfter(JList list, Object o, int i)
	{
		// For example, with 12 items the row at index 10 matches count minus 2, so the separator
		// falls just above the final entry.
		return ((String)items.get(0)).equals(o) ||
				comboBox.getItemCount() - 2 == i;
	}
}
