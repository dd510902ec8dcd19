/*
 * A check-box list tied to a dialog that turns off type-to-find matching and keeps every row's
 * check box enabled.
 */
package ui.dlg.templates;

import com.jidesoft.swing.CheckBoxList;

import javax.swing.ListModel;
import javax.swing.text.Position;

class SelectionCheckBoxList extends CheckBoxList {

  final WebTalkDialog owner;

  SelectionCheckBoxList(WebTalkDialog owner, ListModel model)
  {
    super(model);
    this.owner = owner;
  }

  @Override
  public int getNextMatch(String prefix, int startIndex, Position.Bias bias) {
    // Returning -1 means no row ever matches a typed prefix, so key presses do not jump the
    // selection.
    return -1;
  }

  public boolean isCheckBoxEnabled(int index) {
    return true;
  }
}
