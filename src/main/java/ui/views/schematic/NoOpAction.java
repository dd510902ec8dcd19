/*
 * Action whose handler does nothing; it keeps a reference to its owning view but never uses it.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NoOpAction extends AbstractAction
{
    final SchematicView owner;

    NoOpAction(SchematicView owner)
    {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent evt)
    {
        //do nothing
    }
}
