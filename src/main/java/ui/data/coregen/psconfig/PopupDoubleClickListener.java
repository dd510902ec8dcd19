/*
 * Mouse listener that forwards a double-click to the wrapped action listener with a null event.
 * The panel attaches it to the new-subsystem text field and to the partition chooser's tree table,
 * so a double-click confirms there.
 */
package ui.data.coregen.psconfig;

import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.SwingUtils;

class PopupDoubleClickListener extends MouseAdapter {

    final ActionListener listener;

    final SegmentTreePanel panel;

    PopupDoubleClickListener(SegmentTreePanel panel, ActionListener al) {
        this.panel = panel;
        listener = al;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        if (SwingUtils.isDoubleClick(event)) {
            listener.actionPerformed(null);
        }
    }

}
