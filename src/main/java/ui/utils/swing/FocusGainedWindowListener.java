/*
 * One-shot helper: the first time the window gains focus, it asks for focus on the held component.
 */
package ui.utils.swing;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FocusGainedWindowListener extends WindowAdapter {
    final Component component;

    FocusGainedWindowListener(Component component1) {
      component = component1;
    }

    public void windowGainedFocus(WindowEvent e) {
      component.requestFocusInWindow();
      // The listener unregisters itself, so later focus gains of the window do not move focus
      // again.
      e.getWindow().removeWindowFocusListener(this);
    }
}
