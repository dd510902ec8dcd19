/*
 * Text field bound to an HResource that keeps a reference to its SchematicView.
 */
package ui.views.schematic;

import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * The page number field of the schematic's page navigation. Its initial text sizes it for four
 * digits; the page shown is set into it as pages change.
 */
class ValueMap extends ResourceTextField
{
    final SchematicView owner;

    ValueMap(SchematicView owner, String text, HResource resource)
    {
        // The initial text and the resource both go straight to ResourceTextField.
        super(text, resource);
        this.owner = owner;
    }
}
