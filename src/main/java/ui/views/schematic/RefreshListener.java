/*
 * Action listener that calls autoHideSelected on the owning view's schematic for any event it
 * receives.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener
{
    final SchematicView owner;

    RefreshListener(SchematicView owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.schematic.autoHideSelected();
    }
}
