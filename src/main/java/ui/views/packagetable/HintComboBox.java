/*
 * A combo box that becomes an editable completion field when a letter or digit key arrives, and
 * returns to a plain combo on Enter.
 */
package ui.views.packagetable;

import com.jidesoft.hints.ListDataIntelliHints;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

public class HintComboBox extends JComboBox {
    /**
     * Assigned by HintComboBoxUI.createEditor; key handling needs it to be set before any key
     * arrives.
     */
    ListDataIntelliHints hints;

    @Override
    public void processKeyEvent(KeyEvent e) {
        int code = e.getKeyCode();

        // Key codes for A to Z and 0 to 9 equal their characters. Such keys load the current items
        // as completion choices and are not passed on to the combo's own key selection.
        if ((code >= 'A' && code <= 'Z') || (code >= '0' && code <= '9')) {
            setEditable(true);
            List<String> hintList = new ArrayList<>(getItemCount());

            for (int ndx = 0; ndx < getItemCount(); ndx++) {
                hintList.add(getItemAt(ndx).toString());
            }
            hints.setCompletionList(hintList);
            return;
        } else if (code == KeyEvent.VK_ENTER) {
            setEditable(false);
        }
        super.processKeyEvent(e);
    }
}
