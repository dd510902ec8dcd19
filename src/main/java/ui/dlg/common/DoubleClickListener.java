/*
 * Mouse listener that calls the owning panel's doubleClick only when SwingUtils judges a click to
 * be a double-click.
 */
package ui.dlg.common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.SwingUtils;

class DoubleClickListener extends MouseAdapter {
    final AbstractSelectablePanel owner;

    DoubleClickListener(AbstractSelectablePanel x) {
        owner = x;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (SwingUtils.isDoubleClick(e)) {
            owner.doubleClick();
        }
    }
}
