/*
 * Puts the header text of the last column of the dialog's LUT table on the system clipboard when
 * the Copy menu item fires.
 */
package ui.dlg.netlist;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyNameActionListener implements ActionListener {
    CopyNameActionListener(ContextMenuMouseListener parent) {
        this.parent = parent;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Passing null as the clipboard owner means no notice is requested when the contents are
        // later replaced.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(parent.dialog.lutTable.getColumnName(parent.dialog.lutTable.getColumnCount() - 1)), null);
    }

    final ContextMenuMouseListener parent;
}
