package ui.utils.swing;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;

/**
 * Action that moves focus to a component, but only if its window already has focus.
 */
class FocusRequestAction extends AbstractAction {
    final JComponent component;

    FocusRequestAction(JComponent jcomponent) {
      component = jcomponent;
    }

    public void actionPerformed(ActionEvent actionevent) {
      component.requestFocusInWindow();
    }
}
