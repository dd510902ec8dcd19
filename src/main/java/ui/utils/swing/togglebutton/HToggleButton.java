/*
 * Lets a ResourceToggleButton be built from a resource alone, with no text, or from a text and a
 * resource.
 */
package ui.utils.swing.togglebutton;

import ui.frmwork.resource.HResource;
import ui.utils.swing.button.ResourceToggleButton;

/**
 * Resource toggle button used as a table cell renderer and editor (the toggle twin of HCheckBox).
 */
public class HToggleButton extends ResourceToggleButton {

    public HToggleButton(HResource resource) {
        // The cast selects the superclass constructor whose text is a String.
        super((String) null, resource);
    }

    public HToggleButton(String text, HResource resource) {
        super(text, resource);
    }
}
