/*
 * Add button action for ReassignLutPinsDialog: merges the selected logical and physical pin names
 * into the reassignment text through the Fed commands, then revalidates.
 */
package ui.dlg.routing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import ui.utils.Strings;

class ReassignPinsActionListener implements ActionListener {
    final JList instTermList;

    final JList locPinsList;

    final ReassignLutPinsDialog dialog;

    ReassignPinsActionListener(ReassignLutPinsDialog dialog, JList instTermList, JList locPinsList) {
        this.dialog = dialog;
        this.instTermList = instTermList;
        this.locPinsList = locPinsList;
    }

    public void actionPerformed(ActionEvent e) {
        // Deferred with invokeLater, so the text and both selections are read only after the click
        // event finishes.
        SwingUtilities.invokeLater(() -> {
            String rtext = Strings.stripExtraSpaces(dialog.reassignedPinsField.getText());
            String inst = (String) instTermList.getSelectedValue();
            String loc = (String) locPinsList.getSelectedValue();

            // check with api:
            String text = dialog.view.getFedCmds().addPinAssignment(rtext, inst, loc);
            // Only a valid returned text replaces the field; otherwise the old text stays, but
            // validateInput still runs so that OK matches whatever is in the field.
            if (Strings.isValid(text)) {
                dialog.reassignedPinsField.setText(Strings.stripExtraSpaces(text));
            }
            dialog.validateInput();
        });
    }

}
