/*
 * A check list over the given model with every box enabled; getNextMatch returns -1, so keyboard
 * prefix search never moves to a row.
 */
package ui.dlg.templates;

import com.jidesoft.swing.CheckBoxList;

import javax.swing.ListModel;
import javax.swing.text.Position;

class YearListModel extends CheckBoxList {
    final WebTalkDialog dialog;

    YearListModel(WebTalkDialog dialog, ListModel model) {
        super(model);
        this.dialog = dialog;
    }

    public boolean isCheckBoxEnabled(int index) {
        return true;
    }

    public int getNextMatch(String prefix, int startIndex, Position.Bias bias) {
        return -1;
    }
}
