/*
 * Key listener that runs the wrapped action listener, with a null event, when SwingUtils reports
 * an Enter key press. The panel adds it to the partition selection popup's tree table, so Enter
 * confirms the chosen partitions.
 */
package ui.data.coregen.psconfig;

import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

class PopupEnterKeyListener extends KeyAdapter {

    final ActionListener listener;

    final SegmentTreePanel panel;

    PopupEnterKeyListener(SegmentTreePanel panel, ActionListener al) {
        this.panel = panel;
        listener = al;
    }

    @Override
    public void keyPressed(KeyEvent event) {
        if (SwingUtils.isEnterKeyEvent(event)) {
            listener.actionPerformed(null);
        }
    }

}
