/*
 * Text field that upper-cases inserted text and hands validation, tool tips and validity checks to
 * an optional InputMask. The listener given at construction is registered on each mask passed to
 * setFieldEditor. Without a mask, the field counts as valid and shows the standard tool tips.
 */
package ui.dlg.ibert;

import java.awt.Point;
import java.awt.event.MouseEvent;

import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.FormattedField;

public class ProbeTextField extends FormattedField {

    private InputMask fieldEditor = null;
    private ValidationListener validationListener = null;

    public ProbeTextField(HResource resource) {
        this(resource, -1);
    }

    public ProbeTextField(HResource resource, ValidationListener validationListener) {
        this(resource, -1, validationListener);
    }

    public ProbeTextField(HResource resource, int columns) {
        this(resource, columns, null);
    }

    public ProbeTextField(HResource resource, int columns, ValidationListener validationListener) {
        super(resource);
        this.validationListener = validationListener;
        // Zero or a negative count, as the shorter constructors pass, leaves the default column
        // count.
        if (columns > 0) {
            setColumns(columns);
        }
    }

    @Override
    public void replaceSelection(String p) {
        // Each inserted or pasted string is upper-cased; null passes through unchanged.
        super.replaceSelection(p != null ? p.toUpperCase() : p);
        String s= getText();
    }

    public void setFieldEditor(InputMask e) {
        fieldEditor = e;
        if (validationListener != null) {
            fieldEditor.addValidationListener(validationListener);
        }
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        if (fieldEditor == null) {
            return super.getToolTipText(event);
        }
        // The x coordinate is moved 4 pixels left before it is mapped to a character offset.
        Point p = new Point(event.getX() - 4, event.getY());
        int column = viewToModel(p);
        return fieldEditor.getToolTipText(column);
    }

    public void validateInput() {
        if (fieldEditor != null) {
            // The field's current background becomes the mask's valid-state colour before
            // validating.
            fieldEditor.setBackground(getBackground());
            fieldEditor.validate();
        }
    }

    public boolean isInputValid() {
        if (fieldEditor == null) {
            return true;
        }
        return fieldEditor.isValid();
    }
}
