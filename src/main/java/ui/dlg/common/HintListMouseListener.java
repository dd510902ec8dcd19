package ui.dlg.common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Mouse listener for the hint list. A click writes the selected hint into the text field, then
 * reopens the hints.
 */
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
            // The tail of the trimmed field text is replaced by the hint: "/home/ab" with hint
            // "cd" gives "/home/cd". A field no longer than the hint is left as it is.
            if (fieldTxt.length() > listText.length()) {
                fieldTxt = fieldTxt.substring(0, fieldTxt.length() - listText.length()) + listText;
                owner.owner.textField.setText(fieldTxt);
            }

            owner.owner.canonicalizeField();
            // The hints are shown again only after the current click event has finished.
            SwingUtilities.invokeLater(
                    () -> {
                        owner.owner.completionPopup.showHints(true);
                    }
            );
        }
    }
} // end HintListMouseListener
