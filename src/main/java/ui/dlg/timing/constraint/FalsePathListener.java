/*
 * Routes edits from a FalsePathPanel into that panel's command, cast to FalsePathConstraint, then
 * calls refreshCommand on the owning FalsePathCreationPanel. A change to the start or end document
 * re-applies that point, and any other document counts as a through-point change. Item events from
 * the point combos, the setup/hold and rise/fall controls and the remove-existing checkbox update
 * the matching part. Any other item event likewise re-applies the through points.
 * FalsePathPanel.createComponents creates the listener and passes it to createDialog.
 */
package ui.dlg.timing.constraint;

import java.awt.event.ItemEvent;

import javax.swing.event.DocumentEvent;
import javax.swing.text.Document;

import ui.data.timing.sdc.FalsePathConstraint;

class FalsePathListener extends AbstractDocumentListener {

    /**
     * The owning FalsePathPanel. Its own parent field is the target of refreshCommand.
     */
    final FalsePathPanel parent;

    FalsePathListener(FalsePathPanel parent) {
        this.parent = parent;
    }

    @Override
    protected void documentChanged(DocumentEvent e) {
        Document doc = e.getDocument();
        if (doc == parent.getDialog().getStartPointField().getTextField().getDocument()) {
            parent.getDialog().applyStartPoint((FalsePathConstraint) parent.command);
            parent.parent.refreshCommand();
        } else if (doc == parent.getDialog().getEndPointField().getTextField().getDocument()) {
            parent.getDialog().applyEndPoint((FalsePathConstraint) parent.command);
            parent.parent.refreshCommand();
        } else {
            parent.getDialog().applyThroughPoints((FalsePathConstraint) parent.command);
            parent.parent.refreshCommand();
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        Object source = e.getSource();
        if (source == parent.getDialog().getStartPointCombo()) {
            parent.getDialog().applyStartPoint((FalsePathConstraint) parent.command);
        } else if (source == parent.getDialog().getEndPointCombo()) {
            parent.getDialog().applyEndPoint((FalsePathConstraint) parent.command);
        } else if (source == parent.markSetupHoldCheckBox || source == parent.setupHoldCombo) {
            if (source == parent.markSetupHoldCheckBox) {
                parent.setupHoldCombo.setEnabled(parent.markSetupHoldCheckBox.isSelected());
            }
            parent.applySetupHold((FalsePathConstraint) parent.command);
        } else if (source == parent.riseFallCheckBox || source == parent.riseFallCombo) {
            // Same order as for setup/hold: applyRiseFall also requires the combo to be enabled.
            if (source == parent.riseFallCheckBox) {
                parent.riseFallCombo.setEnabled(parent.riseFallCheckBox.isSelected());
            }
            parent.applyRiseFall((FalsePathConstraint) parent.command);
        } else if (source == parent.removeExistingCheckBox) {
            ((FalsePathConstraint) parent.command).setFlagged(parent.removeExistingCheckBox.isSelected());
        } else {
            // An unmatched item source is assumed to belong to the through points.
            parent.getDialog().applyThroughPoints((FalsePathConstraint) parent.command);
        }
        // Refresh runs after every item event.
        parent.parent.refreshCommand();
    }

}
