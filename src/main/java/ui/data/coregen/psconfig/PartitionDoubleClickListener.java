/*
 * Mouse listener that the panel adds to the partition selection popup's tree table. On a
 * double-click it runs the wrapped action listener with a null event, so that listener must not
 * read its event argument.
 */
package ui.data.coregen.psconfig;

import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.SwingUtils;

class PartitionDoubleClickListener extends MouseAdapter {

    final ActionListener listener;

    final SegmentTreePanel panel;

    PartitionDoubleClickListener(SegmentTreePanel panel, ActionListener al) {
        this.panel = panel;
        listener = al;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (SwingUtils.isDoubleClick(e)) {
            listener.actionPerformed(null);
        }
    }

}
