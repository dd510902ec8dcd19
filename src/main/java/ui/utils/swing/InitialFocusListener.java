/*
 * On every window activation it creates an HTimer whose FocusRequestTimerListener asks for focus
 * on the held component; the listener stays registered, so each activation repeats this.
 */
package ui.utils.swing;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import ui.utils.HTimer;

class InitialFocusListener extends WindowAdapter {
    final Component component;

    InitialFocusListener(Component component1) {
      component = component1;
    }

    public void windowActivated(WindowEvent e) {
      new HTimer(100, new FocusRequestTimerListener(this), true, false, "SwingUtils Initial Focused Timer");
    }
}
