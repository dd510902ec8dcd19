/*
 * Search toggle listener that shows the panel's filter panel while the toggle is selected and
 * hides it when it is not.
 */
package ui.dlg.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchToggleListener implements ActionListener {
  final ConstraintTablePanel panel;

  SearchToggleListener(ConstraintTablePanel panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    this.panel.filterPanel.setVisible(this.panel.searchToggle.isSelected());
  }
}
