/*
 * Button command that refreshes the message table, with both flags false, whenever its selection
 * changes.
 */
package ui.views.crossprobe;

import ui.utils.swing.ButtonBase;
import ui.views.BaseTab;

class RefreshCommand extends ButtonBase {
  final MessagePanel view;

  RefreshCommand(MessagePanel view, String s, BaseTab baseTab) {
    super(s,baseTab);
    this.view = view;
  }

  @Override
  public void onSelectionChanged() {
    view.messageTable.refresh(false,false);
  }
}
