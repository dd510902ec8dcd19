/*
 * Action wrapper that runs a listener and, when a button fired it, shows the wait cursor on that
 * button during the call.
 */
package ui.views.flownavigator;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import ui.utils.swing.SwingUtils;

class WaitCursorAction extends AbstractAction {
    final ActionListener listener;

    final FlowNavigatorView outer;

    WaitCursorAction(FlowNavigatorView outer, ActionListener listener) {
        super();
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        if (event.getSource() instanceof AbstractButton) {
            AbstractButton button = (AbstractButton) event.getSource();
            // The button's cursor is saved before the swap so it can be put back afterwards.
            final Cursor savedCursor = button.getCursor();
            button.setCursor(SwingUtils.WAIT_CURSOR);
            listener.actionPerformed(event);
            // The restore is queued with invokeLater, so it runs after events already queued on
            // the event dispatch thread rather than immediately.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    ((AbstractButton) event.getSource()).setCursor(savedCursor);
                }
            });
        } else {
            // Non-button sources run the listener with no cursor change.
            listener.actionPerformed(event);
        }
    }
}
