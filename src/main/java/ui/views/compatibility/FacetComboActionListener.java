/*
 * Keeps a BusDefinitionEditor's modified flag in step with whether its selection differs from the
 * committed text.
 */
package ui.views.compatibility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * FacetComboActionListener.java
 *
 */
class FacetComboActionListener implements ActionListener {
  final BusDefinitionEditor combo;
  FacetComboActionListener(BusDefinitionEditor combo) {
    this.combo = combo;
  }

  /**
   * Invoked when an action occurs.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    boolean prev = combo.modified;
    combo.modified = !(combo.getSelectedItem().toString().contentEquals(combo.committedText));
    // The editor fires its own action event only when the flag flips, not on every selection.
    if (prev != combo.modified) {
      combo.fireActionEvent();
    }
  }
}
