/*
 * Routes button actions to ListEditorPanel.create when the action command is exactly "create";
 * every other command falls to the default branch and is ignored.
 */
package ui.dlg.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CreateActionListener implements ActionListener {
    final ListEditorPanel target;

    CreateActionListener(ListEditorPanel listEditorPanel) {
        target = listEditorPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        switch (e.getActionCommand()) {
            case "create":
                target.create();
                break;
            default:
                break; // do nothing
        }
    } // end actionPerformed
}
