package ui.utils.swing.textfield;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import ui.utils.Strings;

/**
 * Drops characters missing from the editor's mask, and characters that would pass maxLength. No
 * filtering happens unless a valid mask is set or maxLength is not Integer.MAX_VALUE.
 */
class FilteredDocument extends PlainDocument {
	final ResourceTextField editor;
	
	FilteredDocument(ResourceTextField editor) {
		this.editor = editor;
	}
	
	@Override
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		// Strings rejected by Strings.isValid are dropped without any insert.
		if (!Strings.isValid(str)) {
			return;
		}
		if (Strings.isValid(editor.mask) || editor.maxLength != Integer.MAX_VALUE) {
			// The limit is compared against the document length, so inserting in the middle cannot
			// let the text grow past maxLength. For example, with maxLength 5, length 3 and "abc",
			// only "ab" is inserted.
			if (str.length() > 1) {
				// for batch input
				StringBuilder buff = new StringBuilder();
				for (int i = 0; i < str.length(); i++) {
					if (Strings.isValid(editor.mask)) {
						if (editor.mask.indexOf(str.charAt(i)) != -1) {
							// this is an allowed char.
							if (getLength() + buff.length() < editor.maxLength) {
								buff.append(str.substring(i, i + 1));
							}
						}
					} else if (getLength() + buff.length() < editor.maxLength) {
						// no mask. Only deal with max length.
						buff.append(str.substring(i, i + 1));
					}
				}
				
				if (buff.length() > 0) {
					super.insertString(offs, buff.toString(), a);
				}
			} else { // process one key at a time
				if (!Strings.isValid(editor.mask) || editor.mask.contains(str)) {
					// If the key is allowed by the mask
					if (getLength() < editor.maxLength) {
						// If the length is within the max length
						super.insertString(offs, str, a);
					}
				}
			}
		} else {
			super.insertString(offs, str, a);
		}
	}
}
