/*
 * Keeps the constraint held in owner.command in step with the panel's controls while the user
 * edits them. Text edits arrive through documentChanged, spinner changes through stateChanged, and
 * checkbox and combo changes through itemStateChanged. Every handled branch casts owner.command to
 * DelayConstraintBase, so the command must be a delay constraint before the first event.
 * Unrecognised text documents and item sources are treated as through-point edits.
 */
package ui.dlg.timing.constraint;

import java.awt.event.ItemEvent;

import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.text.Document;

import ui.data.timing.sdc.DelayConstraintBase;
import ui.data.timing.sdc.DelayView;

/**
 * One listener for every control on the panel. It finds the control by comparing the source or
 * document identity with the owner's fields, writes the change into owner.command, then calls
 * owner.model.refreshCommand().
 */
class DelayPanelListener extends AbstractDocumentListener {
    final AbstractMinMaxDelayPanel owner;
    
    DelayPanelListener(AbstractMinMaxDelayPanel owner) {
        this.owner = owner;
    }

    @Override
    protected void documentChanged(DocumentEvent event) {
        Document doc = event.getDocument();
        // The start and end fields are recognised by their Document; any other document is assumed
        // to belong to the through points.
        if (doc == owner.getDialog().getStartPointField().getTextField().getDocument()) {
            owner.getDialog().applyStartPoint((DelayConstraintBase)owner.command);
        } else if (doc == owner.getDialog().getEndPointField().getTextField().getDocument()) {
            owner.getDialog().applyEndPoint((DelayConstraintBase)owner.command);
        } else {
            owner.getDialog().applyThroughPoints((DelayConstraintBase)owner.command);
        }
        owner.model.refreshCommand();
    }

    @Override
    public void stateChanged(ChangeEvent event) {
        // Change events from any other source are ignored and do not trigger refreshCommand.
        if (event.getSource() == owner.delaySpinner) {
            // The rounded value from roundSpinnerValue is stored, not the raw spinner value.
            Float value = AbstractPanel.roundSpinnerValue(owner.delaySpinner);
            ((DelayConstraintBase)owner.command).setValue(value);
            owner.model.refreshCommand();
        }
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        Object source = event.getSource();
        if (source == owner.getDialog().getStartPointCombo()) {
            owner.getDialog().applyStartPoint((DelayConstraintBase)owner.command);
        } else if (source == owner.getDialog().getEndPointCombo()) {
            owner.getDialog().applyEndPoint((DelayConstraintBase)owner.command);
        } else if (source == owner.onlyRiseFallCheckBox || source == owner.riseFallComboBox) {
            if (source == owner.onlyRiseFallCheckBox) {
                // Only the checkbox toggles the combo box's enabled state, and this happens before
                // setRiseFallType runs. For example, unticking disables the box, so the sense
                // becomes UNSPECIFIED.
                owner.riseFallComboBox.setEnabled(owner.onlyRiseFallCheckBox.isSelected());
            }
            owner.setRiseFallType((DelayConstraintBase)owner.command);
        } else if (source == owner.removeExceptionsCheckBox) {
            ((DelayConstraintBase)owner.command).setFlagged(owner.removeExceptionsCheckBox.isSelected());            
        } else if (source == owner.maxDelayCheckBox) {
            // This branch also needs the command to implement DelayView. While it is locked, the
            // datapath-only change is dropped, but refreshCommand still runs below.
            DelayView delayView = (DelayView)owner.command;
            if (!delayView.isLocked()) {
                ((DelayConstraintBase)delayView).setRequired(owner.maxDelayCheckBox.isSelected());
            }
        } else {
            owner.getDialog().applyThroughPoints((DelayConstraintBase)owner.command);
        }
        // Runs for every item event, including ones that changed nothing in the command.
        owner.model.refreshCommand();
    }
}
