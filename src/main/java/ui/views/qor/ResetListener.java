/*
 * Button listener that, on each click, asks the owner view to apply the checked state to its
 * flagged suggestion tables.
 */
package ui.views.qor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetListener implements ActionListener {
  private final QorSuggestionsView owner;
  ResetListener(QorSuggestionsView owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    owner.resetSelections();
  }
}
