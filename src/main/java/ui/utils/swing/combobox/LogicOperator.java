/*
 * The two logical connectives, AND and OR, that AndOrComboBox offers.
 */
package ui.utils.swing.combobox;

public enum LogicOperator {

	AND,
	OR
}
