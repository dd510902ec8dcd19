/*
 * Passes focus gained by the view on to the Nlview canvas, except when the view is a magnify view.
 */
package ui.views.schematic;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusGainListener extends FocusAdapter
{
    final SchematicView owner;

    FocusGainListener(SchematicView owner)
    {
        super();
        this.owner = owner;
    }

    public void focusGained(FocusEvent e)
    {
        if (!owner.isMagnifyView())
            owner.schematic.nlview.requestFocusInWindow();
    }
}
