/*
 * Timer callback that, each time it fires, asks for focus on the component held by its owning
 * InitialFocusListener.
 */
package ui.utils.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FocusRequestTimerListener implements ActionListener {
  
  final InitialFocusListener owner;

    FocusRequestTimerListener(InitialFocusListener focuslistener) {
      owner = focuslistener;
    }

    public void actionPerformed(ActionEvent e) {
      owner.component.requestFocusInWindow();
    }
}
