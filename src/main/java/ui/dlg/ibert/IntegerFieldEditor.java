package ui.dlg.ibert;

import javax.swing.JFormattedTextField;
import javax.swing.text.PlainDocument;

import ui.views.hardware.value.NumberBase;

/**
 * Field editor for integer numerals.
 */
class IntegerFieldEditor extends InputMask {
    
    /**
     * Construct the field editor.
     * @param base Field numeric base.
     * @param cellLength Field length of displayed text in characters.
     * @param formattedTextField The associated text field.
     */
    IntegerFieldEditor( NumberBase base, int cellLength, JFormattedTextField formattedTextField) {
        super(base, cellLength, formattedTextField);
        // Relies on the field initializer for document having run, which happens after super() and
        // before this line.
        formattedTextField.setDocument(document);
    }

    /** The associated document maintained by this editor. */
    PlainDocument document = new SignedIntegerDocument(this);
}
