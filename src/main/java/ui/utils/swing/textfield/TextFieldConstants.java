/*
 * Holds pixel layout constants for the text fields; the private constructor means the class is
 * never instantiated.
 */
package ui.utils.swing.textfield;

/**
 * Layout constants of the text fields.
 */
public final class TextFieldConstants {

    /** Right inset, in pixels, kept free of text in the command fields. */
    public static final int RIGHT_INSET = 20;

    private TextFieldConstants() {
    }
}
