/*
 * Removes the match row whose remove button was clicked, found by scanning matchRows for the
 * stored button. The row is taken out of both the grid panel and the list, and then the dialog is
 * resized.
 */
package ui.views.suppression;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import ui.utils.collection.couples.Quadruplet;
import ui.utils.swing.button.ResourceJideButton;

class RemoveMatchRowListener implements ActionListener {


    RemoveMatchRowListener(NewSuppressionRuleDialog dialog, ResourceJideButton removeButton) {
        this.dialog = dialog;
        this.removeButton = removeButton;
    }


    @Override
    public void
    actionPerformed(ActionEvent e) {
        Quadruplet match;
        int index = 0;

        for (Iterator iter = dialog.matchRows.iterator(); iter.hasNext(); index++) {
            match = (Quadruplet) iter.next();

            // The row is removed by position while iterating, so the loop must stop at once.
            // Continuing would call next on an iterator whose list has changed.
            if (((ResourceJideButton) match.getObj4()).equals(removeButton)) {
                dialog.matchPanel.removeComponent((Component) match.getObj1());
                dialog.matchRows.remove(index);
                dialog.resizeDialog();

                break;
            }
        }
    }

    final ResourceJideButton removeButton;
    final NewSuppressionRuleDialog dialog;
}
