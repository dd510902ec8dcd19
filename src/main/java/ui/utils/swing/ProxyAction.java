/*
 * Forwards each event to the wrapped action; the wrapped action's name, enabled state and other
 * properties are not copied.
 */
package ui.utils.swing;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

class ProxyAction extends AbstractAction {

    final Action action;

    ProxyAction(Action action1) {
      action = action1;
    }

    public void actionPerformed(ActionEvent e) {
      action.actionPerformed(e);
    }
}
