/*
 * Selects all of the field's text when it gains focus and clears the selection when it loses
 * focus.
 */
package ui.utils.swing;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

class SelectAllOnFocusListener implements FocusListener {

  final JTextComponent textComponent;

  SelectAllOnFocusListener(final JTextComponent component) {
    textComponent = component;
  }

  public void focusGained(final FocusEvent e) {
    // Temporary focus changes are skipped, so the selection survives them; the change runs through
    // invokeLater, after the current focus event has been handled.
    if (!e.isTemporary()) {
      JTextComponent textComponent = this.textComponent;
      SwingUtilities.invokeLater(() -> textComponent.selectAll());
    }
  }

  public void focusLost(final FocusEvent e) {
    if (!e.isTemporary()) {
      JTextComponent textComponent1 = this.textComponent;
      SwingUtilities.invokeLater(() -> textComponent1.select(0, 0));
    }
  }

}
