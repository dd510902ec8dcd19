/*
 * Validates text typed into a formatted field against a bit width and a number base. The factory
 * methods pick a subclass by width or radix and attach a document listener, so each insertion or
 * removal calls validate. validate converts the text to a binary string and checks that its length
 * fits the width, and for signed and unsigned values that the number is not too large. On failure
 * it colours the field pink and, if enabled, beeps; it then notifies every registered
 * ValidationListener. The static isValidInput applies similar checks without a field.
 */
package ui.dlg.ibert;

import java.awt.Color;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JFormattedTextField;
import javax.swing.event.DocumentListener;
import javax.swing.text.MaskFormatter;
import javax.swing.text.PlainDocument;

import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeUtils;
import ui.utils.Strings;
import ui.views.hardware.value.NumberBase;

public class InputMask {
    protected NumberBase radix;
    protected int width;
    protected JFormattedTextField textField;
    private StringBuffer value;
    /**
     * Starts true and is only recomputed by validate; an empty field leaves the previous result in
     * place.
     */
    private boolean valid = true;
    /**
     * While true, validate returns at once, so text can be changed without re-validating.
     */
    protected boolean updating = false;
    protected boolean beepOnError = true;
    /**
     * Restored on each valid check; setBackground replaces it.
     */
    private Color background = null; // Background color for valid fields

    protected ArrayList listeners;

    protected InputMask(NumberBase pRadix, int pWidth, JFormattedTextField pTextField) {
        radix = pRadix;
        width = pWidth;
        textField = pTextField;
        // Field initialisers run before the constructor body, so this is always null here and the
        // field's current background is always taken.
        if (background == null) {
            background = textField.getBackground();
        }
        listeners = new ArrayList();
    }

    public static InputMask createMask(
        boolean custom, boolean trigger, int pWidth, JFormattedTextField pTextField
    ) {
        InputMask editor;
        // A width of exactly 1 gets the single-bit editor; any other width, including 0 or a
        // negative one, gets the multi-bit editor.
        if (pWidth == 1) {
            editor = new BinaryField(custom, trigger, pTextField);
        } // one bit
        else {
            editor = new MaskedBinaryTextField(custom, trigger, pWidth, pTextField);
        } // several bits
        // From here on, each insertion or removal in the field's document runs validate on this
        // editor.
        pTextField.getDocument().addDocumentListener(editor.docListener);
        editor.valid = true;
        return editor;
    }

    public static InputMask createMask(boolean custom, NumberBase pRadix, int pWidth, JFormattedTextField pTextField) {
        InputMask editor = null;
        if (pRadix == NumberBase.HEX) {
            editor = new HexMaskFormatter(custom, pRadix, pWidth, pTextField);
        } else if (pRadix == NumberBase.OCTAL) {
            editor = new OctalMaskField(custom, pRadix, pWidth, pTextField);
        } else if (pRadix == NumberBase.UNSIGNED || pRadix == NumberBase.SIGNED) {
            editor = new IntegerFieldEditor(pRadix, pWidth, pTextField);
        }
        // A radix outside the four handled bases yields null with no listener attached, so callers
        // must check the result.
        if (editor != null) {
            pTextField.getDocument().addDocumentListener(editor.docListener);
            editor.valid = true;
        }
        return editor;
    }

    public void setBeepOnError(boolean b) {
        beepOnError = b;
    }

    public void resetDocument(ValidationListener listener) {
        // A new document drops the listeners attached to the old one.
        textField.setDocument(new PlainDocument());
        // Only the given validation listener is removed; any others registered on this mask stay.
        removeValidationListener(listener);
    }

    public JFormattedTextField getTextField() {
        return textField;
    }

    public static void stripWhitespace(StringBuffer value) {
        // Walking backward keeps the indices valid while deleting; for example "1010_ 0011"
        // becomes "10100011".
        for (int i = value.length() - 1; i >= 0; i--) {
            if (Character.isWhitespace(value.charAt(i)) || value.charAt(i) == '_') {
                value.deleteCharAt(i);
            }
        }
    }

    public static boolean containsUnknownDigit(String s) {
        return s.contains("?");
    }

    public static boolean containsDontCareBit(String s) {
        // Only uppercase letters match; lowercase b, r or f are not counted.
        return s.contains("B") || s.contains("R") || s.contains("F");
    }

    public static String replaceUnknownWithZero(String s) {
        return s.replace('?', '0');
    }

    public static String replaceDontCareWithZero(String s) {
        return s.replace('B', '0').replace('R', '0').replace('F', '0');
    }

    public static String replaceXWithZero(String s) {
        return s.replace('X', '0').replace('x', '0');
    }

    public boolean isValid() {
        return valid;
    }

    public String getValue() {
        return value != null ? value.toString() : null;
    }

    /**
     * Whitespace and underscores are stripped first; each converter receives both the raw text and
     * the stripped text, and for any other base the stripped text is returned as is.
     */
    protected static StringBuffer formatValue(String v, NumberBase type, int width) {
        StringBuffer value = new StringBuffer(v);
        stripWhitespace(value);
        String v1 = value.toString();
        if (type == NumberBase.HEX) {
            v1 = DebugProbe.hexToBinary(v, width, v1);
        } else if (type == NumberBase.OCTAL) {
            v1 = DebugProbe.octToBinary(v, width, v1);
        } else if (type == NumberBase.UNSIGNED) {
            v1 = DebugProbe.uIntToBinary(v, width, v1);
        } else if (type == NumberBase.SIGNED) {
            v1 = DebugProbe.intToBinary(v, width, v1);
        }
        value = new StringBuffer(v1);
        return value;
    }

    public void setBackground(Color color) {
        background = color;
    }

    public void validate() {
        if (updating) {
            return;
        }
        // An empty field notifies listeners but keeps the last value, validity and background.
        if (textField.getText().isEmpty()) {
            notifyListeners();
            return;
        }
        Color bg = background;
        value = formatValue(textField.getText(), radix, width);


        // Check that the value's length fits within the width.
        if (value.length() <= width && value.length() > 0) {
            valid = true;
        } else {
            valid = false;
        }

        // Signed and unsigned input also goes through ProbeUtils.isNumberTooLarge on the raw text,
        // with 'd' or 'u' as the kind.
        if (valid) {
            if (radix == NumberBase.SIGNED) {
                valid = !ProbeUtils.isNumberTooLarge(width, 'd', textField.getText());
            } else if (radix == NumberBase.UNSIGNED) {
                valid = !ProbeUtils.isNumberTooLarge(width, 'u', textField.getText());
            }
        }

        if (!valid) {
            if (beepOnError) {
                Toolkit.getDefaultToolkit().beep();
            }
            bg = Color.PINK;
        }

        textField.setBackground(bg);
        if (width <= 1) {
            // Ensure the beginning of the string is viewed for single-width values.
            textField.setCaretPosition(0);
        }
        notifyListeners();
    }

    /**
     * Unlike validate, signed and unsigned text is judged only by isNumberTooLarge, without the
     * length check, and text rejected by Strings.isValid fails at once.
     */
    public static boolean isValidInput(int width, NumberBase radix, String text) {
        if(!Strings.isValid(text)) {
             return false;
        }
        if (radix == NumberBase.SIGNED) {
            return !ProbeUtils.isNumberTooLarge(width, 'd', text);
        } else if (radix == NumberBase.UNSIGNED) {
            return !ProbeUtils.isNumberTooLarge(width, 'u', text);
        } else {
            boolean valid;
            StringBuffer value = formatValue(text, radix, width);

            // Check that the value's length fits within the width.
            if (value.length() <= width && value.length() > 0) {
                valid = true;
            } else {
                valid = false;
            }
            return valid;
        }
    }

    public MaskFormatter getFormatter() {
        return formatter;
    }

    public void addValidationListener(ValidationListener l) {
        if (l != null) {
            listeners.add(l);
        }
    }

    public void removeValidationListener(ValidationListener l) {
        // Removes one occurrence, so a listener added twice stays registered once.
        if (l != null && listeners.contains(l)) {
            listeners.remove(l);
        }
    }

    /**
     * Listeners run in registration order on the calling thread; one that throws stops the rest.
     */
    public void notifyListeners() {
        Iterator list = listeners.iterator();
        while (list.hasNext()) {
            ValidationListener l = (ValidationListener) list.next();
            l.validationChanged();
        }
    }

    /**
     * Base masks give an empty tip for every column; ProbeTextField passes the character offset
     * under the mouse.
     */
    public String getToolTipText(int column) {
        return "";
    }

    MaskFormatter formatter;

    private DocumentListener docListener = new DocumentChangeListener(this);
}
