/*
 * Hex string cell editor whose monospaced field gets a mask rebuilt from each edited value. The
 * formatter is created together with the text field, starting from a 0xHHHH_HHHH pattern with '0'
 * placeholders. Each editing start derives a new mask from the value and reinstalls it before the
 * inherited editor setup.
 */
package ui.utils.swing.celleditor;

import com.jidesoft.grid.StringCellEditor;
import com.jidesoft.plaf.LookAndFeelFactory;

import java.awt.Component;
import java.text.ParseException;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.DefaultCaret;
import javax.swing.text.MaskFormatter;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.FormattedField;

public class MaskedTextCellEditor extends StringCellEditor {

	protected MaskFormatter maskFormatter;

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		try {
			String mask = getMask(table, value, row, column);
			// If the derived mask fails to parse, setMask throws and the formatter is not
			// reinstalled, so the field keeps its previous mask.
			maskFormatter.setMask(mask);
			maskFormatter.install((FormattedField)_textField);
		} catch (ParseException e) {
		}
		return super.getTableCellEditorComponent(table, value, isSelected, row, column);
	}

	// Builds a mask from the value by replacing every hex digit (after an optional 0x prefix) with 'H'
	public String getMask(JTable table, Object value, int row, int column) {
		// A null value keeps the mask currently in effect.
		if (value == null) {
			return maskFormatter.getMask();
		}
		// For example, 0x1A2b lowercases to 0x1a2b, skips the prefix and becomes 0xHHHH;
		// characters that are not hex digits, such as an underscore, stay as literals.
		StringBuilder mask = new StringBuilder(value.toString().toLowerCase());
		String hex = "0123456789abcdef";
		int offset = 0;
		if (mask.toString().startsWith("0x")) {
			offset = 2;
		}
		for (int i = offset; i < mask.length(); i++) {
			if (hex.indexOf(mask.charAt(i)) >= 0) {
				mask.setCharAt(i, 'H');
			}
		}
		return mask.toString();
	}
	@Override
	protected JTextField createTextField() {
		FormattedField textField = new MaskedTextField(this, (HResource) null);
		textField.setFont(SwingUtils.getDefaultMonospaceFont());

		if (LookAndFeelFactory.isLnfInUse("apple.laf.AquaLookAndFeel") || LookAndFeelFactory.isLnfInUse("com.apple.laf.AquaLookAndFeel")) {
			textField.setCaret(new DefaultCaret());
		}

		try {
			maskFormatter = new MaskFormatter("0xHHHH_HHHH");
	        maskFormatter.setPlaceholderCharacter('0');
			maskFormatter.install(textField);
		} catch (ParseException e) {
		}

		return textField;
	}

}
