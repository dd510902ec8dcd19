package ui.dlg.ibert;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import ui.views.hardware.value.NumberBase;

/**
 * Filter for integer numbers.
 * 
 * Only Integers are allowed.
 * Optional minus sign accepted for signed numerals.
 * Restricted decimal range values not enforced for decimal fields.
 */
class SignedIntegerDocument extends PlainDocument {
    final IntegerFieldEditor editor;
    
    SignedIntegerDocument( IntegerFieldEditor editor) {
        this.editor = editor;
    }

    /**
     * Override PlainDocument function to reject inserts with invalid characters for a signed or unsigned number.
     *
     * @see javax.swing.text.AbstractDocument#insertString(int, java.lang.String, javax.swing.text.AttributeSet)
     * @param offset Offset into the document to insert the content > 0.
     * @param str Input string to insert.
     * @param attr Attributes of inserted text.
     * @exception BadLocationException the given insert position is not a valid position within the document
     */
    @Override
    public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
        
        // Empty inserts are ignored.
        if (str.length() == 0) {
            return;
        }

        boolean signChange = false;
        boolean valid = true;
        
        // Check for a sign change and invalid characters.
        for (int i = str.length()-1; i >= 0; --i) {
            char ch = str.charAt(i);

            // Digits and the '_' separator are accepted as-is.
            if (ch >= '0' && ch <= '9' || ch == '_') {
                // Deliberately empty
            } else if (ch == '-' && editor.radix == NumberBase.SIGNED) {
                // Sign prefix
                signChange = !signChange;
                // Remove the sign character from the inserted string
                str = removeCharAt(str, i);
            } else {
                valid = false;
            }
        }

        // Any invalid character rejects the whole insert, including any sign changes.
        if (!valid) {
            if (editor.beepOnError) {
                Toolkit.getDefaultToolkit().beep();
            }
        } else {
            if (str.length() > 0) {
                // Data is valid so insert the string
                if (offset == 0 && getLength() > 0 && getText(0, 1).equals("-")) {
                    offset = 1;
                }
                super.insertString(offset, str, attr);
            }

            if (signChange) {
                // The sign is toggled at offset 0: an existing leading '-' is removed, otherwise
                // one is added.
                if (getLength() > 0 && getText(0, 1).equals("-")) {
                    // Remove the minus sign that's already in the text
                    remove(0, 1);
                } else {
                    super.insertString(0, "-", attr);
                }
            }
        }
    }

    /**
     * Remove a character from a string.
     * 
     * @param str String to modify.
     * @param cut Index of character to remove.
     * @return Modified String.
     */
    private String removeCharAt(String str, int cut) {
        // Shifts the tail left by one and truncates; "1-2" with cut 1 gives "12".
        StringBuilder sb = new StringBuilder(str);
        for (int k = cut+1; k < str.length(); ++k) {
            sb.setCharAt(k-1, sb.charAt(k));
        }
        sb.setLength(str.length()-1);
        return sb.toString();
    }
}
