/*
 * Segmented text panel whose fields each hold one floating-point number. getText collects the
 * trimmed field texts and joins them into one string through EdgeUtils, and setText parses a
 * string into a float list and spreads it over the fields in order. Typing is limited to digits
 * and dots.
 */
package ui.views.timing.constraints2;

import java.util.ArrayList;

import javax.swing.JTextField;

import ui.data.timing.sdc.EdgeUtils;

public class FloatListTextField extends SegmentedTextPanel
{
    public FloatListTextField()
    {
    }

    public FloatListTextField(String text, int maxTextFields, String label)
    {
        super(text, maxTextFields, label);
    }

    public FloatListTextField(String text, int maxTextFields, String[] separators)
    {
        super(text, maxTextFields, separators);
    }

    public String getText()
    {
        ArrayList list = new ArrayList(_textFields.length);
        for (JTextField textField : _textFields)
        {
            list.add(textField.getText().trim());
        }
        return EdgeUtils.formatFloatCollection(list);
    }

    public void setText(String text)
    {
        // A null list, or one shorter than the number of fields, leaves the remaining fields
        // empty; values beyond the field count are dropped.
        ArrayList list = EdgeUtils.parseFloatList(text);
        for (int i = 0; i < _textFields.length; i++)
        {
            String value = null;
            if (list != null && i < list.size())
            {
                Float f = (Float) list.get(i);
                if (f != null)
                {
                    value = String.valueOf(f);
                }
            }
            _textFields[i].setText(value);
        }
    }

    protected boolean isAllowedChar(char ch)
    {
        // No minus sign or exponent can be typed, so only plain non-negative decimals are entered
        // through the keyboard.
        return Character.isDigit(ch) || ch == '.';
    }

}
