/*
 * Key binding action that turns a Delete press into the view's own "remove" command, so both paths
 * share one removal routine.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The Delete key: removes the selected elements from the schematic, as the "remove" toolbar
 * command does.
 */
class DeleteAction extends AbstractAction
{
    final SchematicView owner;

    DeleteAction(SchematicView owner)
    {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent evt)
    {
        // A fresh event is built that keeps the key event's source but carries the "remove"
        // command string, which is what the view's actionPerformed dispatches on.
        this.owner.actionPerformed(new ActionEvent(evt.getSource(), ActionEvent.ACTION_PERFORMED, "remove"));
    }
}
