/*
 * Lets a link button placed inside a tree table pass its mouse presses on to that table.
 * ExceptionLinkButton attaches one of these to itself; each press is checked to come from such a
 * button sitting directly in an HTreeTable, then replayed on that table.
 */
package ui.views.timing.exceptions;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.utils.jide.table.HTreeTable;

// Forwards mouse presses on a link button to the tree table that contains it
class ExceptionButtonMouseListener
    extends MouseAdapter
{
    final ExceptionTablePanel table;
    final ExceptionLinkButton cell;

    ExceptionButtonMouseListener(final ExceptionLinkButton cell, final ExceptionTablePanel table)
    {
        super();
        this.cell = cell;
        this.table = table;
    }

    @Override
    public void mousePressed(MouseEvent ev)
    {
        Object source = ev.getSource();
        if (!(source instanceof ExceptionLinkButton)) return;

        ExceptionLinkButton button = (ExceptionLinkButton)source;
        if (!(button.getParent() instanceof HTreeTable)) return;

        // Coordinates are translated from button space into table space; without this the table
        // would read the point relative to its own origin.
        MouseEvent treeTableMouseEvent = SwingUtilities.convertMouseEvent(button, ev, (HTreeTable)button.getParent());

        ((HTreeTable)button.getParent()).processMousePressedEvent(treeTableMouseEvent);
    }
}
