/*
 * Lets a mouse release on an IconPathField's overlay icon pop up the field's tooltip, which holds
 * the message its validator last set through setToolTipText.
 */
package ui.dlg.coregen.icon;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.jide.tip.TipHelper;
import ui.utils.jide.tip.TipPosition;

class ToolTipMouseListener extends MouseAdapter {

    final IconPathField owner;

    ToolTipMouseListener(IconPathField owner) {
        this.owner = owner;
    }

    @Override
    public void mouseReleased(MouseEvent me) {
        // show the field's tooltip next to the overlay icon
        new TipHelper(owner.getToolTipText(), null, TipPosition.TOP)
                .showRelativeTo(owner.overlayIcon);
    }
}
