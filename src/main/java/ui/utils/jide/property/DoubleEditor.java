package ui.utils.jide.property;

import com.jidesoft.grid.DoubleCellEditor;

import javax.swing.SwingConstants;

/**
 * Cell editor to edit doubles in a {@link com.jidesoft.grid.PropertyTable} so that they are leading-aligned.
 */
class DoubleEditor extends DoubleCellEditor {


	/**
	 * Holds its property for the editor's lifetime; the editor itself does not read it.
	 */
	final DoubleProperty owner;
	
	DoubleEditor(DoubleProperty owner_) {
		super();
		owner = owner_;
	}

	/**
	 * Makes the text leading-aligned instead of the editor's default alignment.
	 */
	protected void customizeTextField() {
		super.customizeTextField();
		_textField.setHorizontalAlignment(SwingConstants.LEADING);
	}

}
