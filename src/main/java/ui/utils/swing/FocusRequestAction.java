/*
 * Action that asks for focus on the held component within its window each time it is performed;
 * the event is not read.
 */
package ui.utils.swing;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;

class FocusRequestAction extends AbstractAction {
    final JComponent component;

    FocusRequestAction(JComponent comp) {
      component = comp;
    }

    public void actionPerformed(ActionEvent e) {
      component.requestFocusInWindow();
    }
}
