/*
 * Makes a QuickFilterField the editor of the history combo: choosing a history entry copies its
 * text into the field, while getItem returns null and selectAll and action listener calls do
 * nothing.
 */
package ui.views.boardchooser;

import com.jidesoft.grid.QuickFilterField;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;

import ui.utils.Strings;

/**
 *  the filter combo box editor
 */
class FilterComboBoxEditor implements ComboBoxEditor {
	
	final QuickFilterField filterField;
	final FilterHistoryPanel owner;
	
	FilterComboBoxEditor(FilterHistoryPanel owner, QuickFilterField filterField) {
		this.owner = owner;
		this.filterField = filterField;
	}

	@Override
	public Component getEditorComponent() {
		return filterField;
	}

	@Override
	public void setItem(Object anObject) {
		// Items failing Strings.isValid leave the field text unchanged.
		if (Strings.isValid(anObject)) {
			filterField.setText(anObject.toString());
		}
	}
	
	@Override
	public Object getItem() {
		return null;
	}

	@Override
	public void selectAll() {
	}

	@Override
	public void addActionListener(ActionListener l) {
	}

	@Override
	public void removeActionListener(ActionListener l) {
	}
}
