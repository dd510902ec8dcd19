package ui.views.timing.constraints2;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document for one field of a SegmentedTextPanel that filters inserted text through the panel's
 * allowed-character test, caps the field at 50 characters and passes overflow to the next field. A
 * navigation character, or filling the field, ends the insert here, and any text after that point
 * is handed to the panel to place in nextTextField. setNextTextField must supply that field.
 */
class LimitedInputDocument extends PlainDocument
{
    protected JTextField nextTextField;
    final SegmentedTextPanel fieldGroup;

    LimitedInputDocument(SegmentedTextPanel fieldGroup)
    {
        this.fieldGroup = fieldGroup;
    }

    public void setNextTextField(JTextField textField)
    {
        nextTextField = textField;
    }

    public void insertString(int offs, String str, AttributeSet a)
                                 throws BadLocationException
    {
        if (str == null)
        {
            return;
        }
        // maximum number of characters in this document
        int maxChars = 50;
        // newLen is the room left in this field; when the field is already full, all of str goes
        // straight to the next field.
        int newLen = maxChars - getLength();

        if (newLen == 0)
        {
            fieldGroup.setFieldText(str, nextTextField);
            return;
        }
        char[] chars = new char[newLen];
        int maxLen = str.length();
        int offset = 0;
        boolean navigate = false;
        for (int i = 0; i < maxLen; i++)
        {
            char ch = str.charAt(i);
            if (fieldGroup.isAllowedChar(ch))
            {
                chars[offset] = ch;
                offset++;
                // Example: with 48 characters present, an insert at offset 48 and str "1234", room
                // is 2, so "12" is kept, maxLen becomes 1, and "34" from index 2 is passed on
                // below.
                if (offset == newLen)
                {
                    maxLen = i;
                    break;
                }
            }
            else if (fieldGroup.isNavigateToNextField(ch) && Math.max(offs, offset) > 0)
            {
                maxLen = i;
                navigate = true;
                break;
            }
        }

        super.insertString(offs, new String(chars, 0, offset), a);

        if (navigate || offs + offset == maxChars)
        {
            // The rest of str after the stop character goes to the next field; if nothing follows
            // it, only the focus moves.
            if (maxLen < str.length() - 1)
            {
                fieldGroup.setFieldText(str.substring(maxLen + 1), nextTextField);
            }
            else
            {
                fieldGroup.moveToNextField();
            }
        }
    }

}
