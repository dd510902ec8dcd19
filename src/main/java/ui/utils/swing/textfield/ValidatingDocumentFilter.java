/*
 * Document filter that applies an insert, remove or replace only when the TextValidator accepts
 * the full text the document would then hold; rejected edits are dropped without notice.
 */
package ui.utils.swing.textfield;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

class ValidatingDocumentFilter extends DocumentFilter {
	final TextValidator validator;
	final Document document;
	
	ValidatingDocumentFilter(TextValidator validator, Document document) {
		this.validator = validator;
		this.document = document;
	}
	
	@Override
	public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
		if (isEditAllowed(offset, length, "")) {
			fb.remove(offset, length);
		}
	}
	
	@Override
	public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException {
		if (isEditAllowed(offset, 0, text)) {
			fb.insertString(offset, text, attr);
		}
	}
	
	@Override
	public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet
			attrs) throws BadLocationException {
		if (isEditAllowed(offset, length, text)) {
			fb.replace(offset, length, text, attrs);
		}
	}
	
	/**
	 * Builds the would-be text from the current contents: for "abc", replacing length 1 at offset
	 * 1 with "XY" gives "aXYc". A null validator allows every edit.
	 */
	private boolean isEditAllowed(int offset, int length, String stringToBeInserted) throws
			BadLocationException {
		if (validator == null) {
			return true;
		}
		try {
			String documentText = document.getText(0, document.getLength());
			String modifiedText = documentText.substring(0, offset) + stringToBeInserted + documentText.substring(offset + length);
			
			boolean isValid = validator.isValid(modifiedText);
			return isValid;
		} catch (IndexOutOfBoundsException e) {
			// Offsets outside the text make substring throw; this surfaces as a
			// BadLocationException at offset plus length.
			throw new BadLocationException("Bad Location Exception", offset + length);
		}
	}
}
