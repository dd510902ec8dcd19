/*
 * Runnable that clicks the held button through doClick, which fires its action listeners.
 */
package ui.utils.swing;

import javax.swing.AbstractButton;

class ButtonClicker implements Runnable {
    final AbstractButton button;

    ButtonClicker(AbstractButton button1) {
      button = button1;
    }

    public void run() {
      button.doClick();
    }
}
