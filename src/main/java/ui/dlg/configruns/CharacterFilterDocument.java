package ui.dlg.configruns;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import ui.utils.Strings;

/**
 * Plain document that drops characters not in allowedChars and any characters that would land at
 * or beyond maxLength.
 */
class CharacterFilterDocument extends PlainDocument
{
    private String allowedChars = null;
    private int maxLength = Integer.MAX_VALUE;

    private CharacterFilterDocument(String allowedChars, int maxLength)
    {
        super();

        this.allowedChars = allowedChars;
        this.maxLength = maxLength;
    }

    public void insertString(int offset, String str, AttributeSet attr)
    throws BadLocationException
    {
        // Null and empty inserts are ignored.
        if ((str == null) || str.isEmpty())
            return;

        if ((Strings.isValid(allowedChars)) || (maxLength != Integer.MAX_VALUE)) {
            // Multi-character inserts are filtered one character at a time, and each kept
            // character goes in right after the previous kept one. For example, with allowed "ab",
            // inserting "axb" at 0 puts 'a' at 0 and 'b' at 1.
            if (str.length() > 1) {
                int pos = offset;
                for (int i = 0; i < str.length(); i++) {
                    if ((allowedChars == null ||
                            allowedChars.indexOf(str.charAt(i)) != -1) &&
                            (pos < maxLength)) {
                        super.insertString(pos++, str.substring(i, i + 1), attr);
                    }
                }
            } else {
                if (((allowedChars == null) || (allowedChars.contains(str))) &&
                        (offset < maxLength)) {
                        super.insertString(offset, str, attr);
                    }
            }
        } else {
            // With no filter and no limit, the text is inserted unchanged.
            super.insertString(offset, str, attr);
        }
    }
}
