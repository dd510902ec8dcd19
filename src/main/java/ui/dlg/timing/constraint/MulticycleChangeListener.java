/*
 * Keeps the MulticyclePathCreationPanel's command, a MulticyclePathConstraint, in step with its
 * controls and then has the panel's owner refresh its command. Text edits in the dialog's start or
 * end point fields reapply that point, and the delay spinner sets the multiplier. The setup/hold,
 * rise/fall and start/end check boxes enable or disable their combo before the matching apply
 * method runs. Any document or item source that is not matched falls through to
 * applyThroughPoints, so through-point controls need no branch of their own.
 */
package ui.dlg.timing.constraint;

import java.awt.event.ItemEvent;

import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.text.Document;

import ui.data.timing.sdc.MulticyclePathConstraint;

class MulticycleChangeListener extends AbstractDocumentListener {

    final MulticyclePathCreationPanel owner;

    MulticycleChangeListener(final MulticyclePathCreationPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected void documentChanged(DocumentEvent e) {
        final Document doc = e.getDocument();

        if (doc == owner.getDialog().getStartPointField().getTextField().getDocument()) {
            owner.getDialog().applyStartPoint((MulticyclePathConstraint) owner.command);
        } else if (doc == owner.getDialog().getEndPointField().getTextField().getDocument()) {
            owner.getDialog().applyEndPoint((MulticyclePathConstraint) owner.command);
        } else {
            owner.getDialog().applyThroughPoints((MulticyclePathConstraint) owner.command);
        }
        owner.owner.refreshCommand();
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Only the delay spinner is handled; change events from any other source neither update
        // the command nor refresh.
        if (e.getSource() == owner.delaySpinner) {
            Integer multiplier = (Integer) owner.delaySpinner.getValue();
            ((MulticyclePathConstraint) owner.command).setMultiplier(multiplier);
            owner.owner.refreshCommand();
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // A JComboBox selection change delivers both a DESELECTED and a SELECTED item event, so
        // the apply step and the refresh run twice and end in the same state.
        final Object source = e.getSource();
        if (source == owner.getDialog().getStartPointCombo()) {
            owner.getDialog().applyStartPoint((MulticyclePathConstraint) owner.command);
        } else if (source == owner.getDialog().getEndPointCombo()) {
            owner.getDialog().applyEndPoint((MulticyclePathConstraint) owner.command);
        } else if (source == owner.setupHoldCheck || source == owner.setupHoldCombo) {
            // The combo is enabled or disabled first because applySetupHold, applyRiseFall and
            // applyStartEnd read a combo only when it is both checked and enabled.
            if (source == owner.setupHoldCheck) {
                owner.setupHoldCombo.setEnabled(owner.setupHoldCheck.isSelected());
            }
            owner.applySetupHold((MulticyclePathConstraint) owner.command);
        } else if (source == owner.riseFallCheck || source == owner.riseFallCombo) {
            if (source == owner.riseFallCheck) {
                owner.riseFallCombo.setEnabled(owner.riseFallCheck.isSelected());
            }
            owner.applyRiseFall((MulticyclePathConstraint) owner.command);
        } else if (source == owner.startEndCheck || source == owner.startEndCombo) {
            if (source == owner.startEndCheck) {
                owner.startEndCombo.setEnabled(owner.startEndCheck.isSelected());
            }
            owner.applyStartEnd((MulticyclePathConstraint) owner.command);
        } else if (source == owner.removeExceptionsCheck) {
            ((MulticyclePathConstraint) owner.command).setFlagged(owner.removeExceptionsCheck.isSelected());
        } else {
            owner.getDialog().applyThroughPoints((MulticyclePathConstraint) owner.command);
        }
        owner.owner.refreshCommand();
    }
}
