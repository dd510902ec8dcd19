/*
 * Makes a press on a ConstraintLink also reach the HTreeTable that holds it. The table can then
 * select the row or start editing as it would for a plain cell.
 */
package ui.views.constraints;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.utils.jide.table.HTreeTable;

class ForwardingMouseListener extends MouseAdapter {
    final ConstraintPanel panel;
    final ConstraintLink link;
    ForwardingMouseListener(ConstraintLink link, ConstraintPanel panel) {
        super();
        this.link = link;
        this.panel = panel;
    }


    @Override
    public void mousePressed(MouseEvent me) {
        Object src = me.getSource();

        if (!(src instanceof ConstraintLink))
            return ;

        ConstraintLink link = (ConstraintLink) src;
        // The link's parent is an HTreeTable only while the table hosts it as a live component, so
        // presses at any other time are dropped.
        if (!(link.getParent() instanceof HTreeTable))
            return;

        // The event is converted into table coordinates first, so the table finds the right cell
        // from the press point.
        me = SwingUtilities.convertMouseEvent (link, me, (HTreeTable) link.getParent());
        ((HTreeTable) link.getParent()).processMousePressedEvent(me);
    }
}
