/*
 * Adds no behavior of its own: both constructors pass straight through to ResourceTextField, with
 * or without initial text, so the type differs only in its name.
 */
package ui.utils.swing.text;

import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Resource text field used as the editor and renderer component of table cells.
 */
public class HResourceTextField extends ResourceTextField {

    public HResourceTextField(HResource resource) {
        super(resource);
    }

    public HResourceTextField(String text, HResource resource) {
        super(text, resource);
    }
}
