/*
 * Toggles the zoom pane between expanded and collapsed, taking its options visibility as the
 * current state. It does nothing when there is no zoom pane.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleListener implements ActionListener
{
    final SchematicView owner;

    ToggleListener(SchematicView owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        if (owner.zoomPane != null)
            owner.zoomPane.setExpanded(!owner.zoomPane.isOptionsVisible());
    }
}
