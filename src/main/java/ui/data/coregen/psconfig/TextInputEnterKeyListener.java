/*
 * Key listener that runs the wrapped action listener, with a null event, when SwingUtils reports
 * an Enter key press. The panel attaches it to the new-subsystem text field and to the partition
 * chooser's tree table.
 */
package ui.data.coregen.psconfig;

import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

class TextInputEnterKeyListener extends KeyAdapter {

    final ActionListener listener;

    final SegmentTreePanel panel;

    TextInputEnterKeyListener(SegmentTreePanel panel, ActionListener al) {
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
