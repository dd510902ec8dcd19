/*
 * Holds the Fix callback type and a shared Fix instance; callers choose a fix and pass a text
 * component to apply.
 */
package ui.utils.swing;

import javax.swing.text.JTextComponent;

/**
 * Workarounds applied to text fields on some platforms.
 */
public final class TextFieldFixes {

    /** A workaround that can be applied to a text field. */
    public interface Fix {
        void apply(JTextComponent field);
    }

    /**
     * On Linux the input method of a field that drives a completion popup slows typing and can
     * swallow keys, so it is turned off.
     */
    public static final Fix linuxFix = new Fix() {
        public void apply(JTextComponent field) {
            // A null field is ignored. With input methods disabled, keystrokes go to the field
            // directly instead of through an input method.
            if (field != null) {
                field.enableInputMethods(false);
            }
        }
    };

    private TextFieldFixes() {
    }
}
