/*
 * Opens, through the owner panel, the report captured when the menu was built, whatever the
 * selection is when the item is chosen.
 */
package ui.dlg.incremental;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.Selectable;

/**
 * Menu action that opens the given report through the owning panel.
 */
class RuleSet implements ActionListener {

  final ExpReportMouseListener owner;
  final Selectable selected;

  RuleSet(ExpReportMouseListener owner, Selectable selected) {
    this.owner = owner;
    this.selected = selected;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.panel.openReport(selected);
  }
}
