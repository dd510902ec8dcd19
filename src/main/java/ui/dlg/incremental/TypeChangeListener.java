/*
 * Forwards type-combo selections to updateToolVersion, which reloads the tool-version combo for
 * the chosen flow type.
 */
package ui.dlg.incremental;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TypeChangeListener implements ActionListener {
  final AbstractStrategyDialog dialog;

  TypeChangeListener(AbstractStrategyDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent evt) {
    dialog.updateToolVersion();
  }
}
