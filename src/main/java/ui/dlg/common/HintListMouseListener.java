/*
 * On a click in the hint list with a selection, replaces the last path segment of the folder field
 * with the chosen hint, canonicalizes the field and shows the hints again.
 */
package ui.dlg.common;

import java.awt.event.MouseAdapter;
import java.io.File;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class HintListMouseListener extends MouseAdapter {
    final FolderCompletion owner;

    HintListMouseListener(FolderCompletion owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {

        if (owner.owner.popupList.getSelectedValue() != null) {
            String fieldTxt = owner.owner.textField.getText().trim();
            String listText = (String) owner.owner.popupList.getSelectedValue();
            // The last path component of the trimmed field text is replaced by the hint:
            // "/home/ab" with hint "abcd" gives "/home/abcd".
            int sep = Math.max(fieldTxt.lastIndexOf('/'), fieldTxt.lastIndexOf(File.separatorChar));
            // With no separator sep is -1 and the whole text is replaced: "ab" with hint "abcd"
            // gives "abcd".
            fieldTxt = fieldTxt.substring(0, sep + 1) + listText;
            owner.owner.textField.setText(fieldTxt);

            owner.owner.canonicalizeField();
            // The hints are shown later on the event thread, after this click has been handled.
            SwingUtilities.invokeLater(
                    () -> {
                        owner.owner.completionPopup.showHints(true);
                    }
            );
        }
    }
} // end HintListMouseListener
