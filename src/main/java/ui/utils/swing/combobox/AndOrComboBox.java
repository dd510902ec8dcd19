/*
 * A combo box holding just the two LogicOperator values, with AND selected at creation and helpers
 * to test or set the choice.
 */
package ui.utils.swing.combobox;

import ui.frmwork.resource.HResource;

/**
 * Binarni kombo box s hodnotami AND OR
 */
public class AndOrComboBox extends HComboBox {
	public AndOrComboBox(String name, HResource resource) {
		super(name, resource);
		addItem(LogicOperator.AND);
		addItem(LogicOperator.OR);
		selectAnd();
	}

	public boolean isAnd() {
		return getSelectedItem().equals(LogicOperator.AND);
	}

	public boolean isOr() {
		return getSelectedItem().equals(LogicOperator.OR);
	}

	public void selectAnd() {
		setSelectedItem(LogicOperator.AND);
	}

	public void selectOr() {
		setSelectedItem(LogicOperator.OR);
	}

}
