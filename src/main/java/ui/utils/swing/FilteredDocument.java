package ui.utils.swing;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import ui.utils.Strings;

/**
 * Filters input to allowed characters (if any) and maximum size of field (if specified).
 */
class FilteredDocument extends PlainDocument {
    private String allowedChars = null;
    private int maxLength = Integer.MAX_VALUE;

    FilteredDocument(String allowedChars, int maxLength) {
        this.allowedChars = allowedChars;
        // a non-positive length means no limit
        this.maxLength = maxLength > 0 ? maxLength : Integer.MAX_VALUE;
    }

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (str == null || str.isEmpty())
            return;

        // With no character set and no limit, text is inserted unfiltered.
        if (!Strings.isValid(allowedChars) && maxLength == Integer.MAX_VALUE) {
            super.insertString(offs, str, a);
            return;
        }

        // Each pasted character is checked separately, and characters that are rejected do not
        // advance the insert position.
        if (str.length() > 1) {
            // handle pastes
            int pos = offs;
            for (int i = 0; i < str.length(); i++) {
                // The limit is compared against the document length, so inserting in the middle
                // cannot let the text grow past maxLength.
                if (	(allowedChars == null || allowedChars.indexOf(str.charAt(i)) != -1)	&&
                        getLength() < maxLength) {
                    super.insertString(pos, str.substring(i, i + 1), a);
                    pos++;
                }
            }
        } else {
            // handle single inputs
            if ((allowedChars == null || allowedChars.contains(str)) && getLength() < maxLength) {
                super.insertString(offs, str, a);
            }
        }
    }
}
