/*
 * ResourceCheckBox subclass that only forwards its constructors, with or without text, passing the
 * HResource on.
 */
package ui.utils.swing.checkbox;

import ui.frmwork.resource.HResource;

/**
 * Resource check box used as a table cell renderer and editor.
 */
public class HCheckBox extends ResourceCheckBox {

    public HCheckBox(HResource resource) {
        super(resource);
    }

    public HCheckBox(String text, HResource resource) {
        super(text, resource);
    }
}
