/*
 * Pushes edits from the MinMaxDelayPanel's generated-clock controls into the panel's command, cast
 * to GeneratedClock, and then asks the panel's own owner to refresh its command. Text edits arrive
 * through documentChanged, spinner moves through stateChanged, and radio or check-box toggles
 * through itemStateChanged. Each handler finds the changed control by identity, calls the matching
 * GeneratedClock setter and ends with owner.owner.refreshCommand(). One instance can serve every
 * control because dispatch is by source, and events from sources it does not recognise still
 * trigger the refresh.
 */
package ui.dlg.timing.constraint;

import java.awt.CardLayout;
import java.awt.event.ItemEvent;

import javax.swing.InputVerifier;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.text.Document;

import ui.data.timing.sdc.GeneratedClock;

class ClockConstraintChangeListener extends AbstractDocumentListener {

    final MinMaxDelayPanel owner;

    ClockConstraintChangeListener(MinMaxDelayPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected void documentChanged(DocumentEvent e) {
        // Documents are matched by reference against each field's document: masterPinField text
        // goes to setSourcePin, masterClockField text to setMasterPin, and sourceObjectsField text
        // to setComment with false.
        final Document doc = e.getDocument();
        if (doc == owner.clockNameField.getDocument()) {
            // The name falls back to the empty string when the field has no InputVerifier or the
            // verifier rejects the text, so an invalid name clears the clock name rather than
            // being stored.
            String name = "";
            InputVerifier verifier = owner.clockNameField.getInputVerifier();
            if (verifier != null && verifier.verify(owner.clockNameField)) {
                name = owner.clockNameField.getText();
            }
            ((GeneratedClock) owner.command).setName(name);
        } else if (doc == owner.masterPinField.getTextField().getDocument()) {
            ((GeneratedClock) owner.command).setSourcePin(owner.masterPinField.getTextField().getText());
        } else if (doc == owner.masterClockField.getTextField().getDocument()) {
            ((GeneratedClock) owner.command).setMasterPin(owner.masterClockField.getTextField().getText());
        } else if (doc == owner.sourceObjectsField.getTextField().getDocument()) {
            ((GeneratedClock) owner.command).setComment(owner.sourceObjectsField.getTextField().getText(), false);
        }
        owner.owner.refreshCommand();
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // The edge and shift spinners are not stored one by one: a change to any of the three edge
        // spinners rebuilds the whole string from owner.edgeShiftString(), and a change to any
        // shift spinner rebuilds it from owner.shiftAmountString().
        final Object source = e.getSource();
        if (source == owner.divideSpinner) {
            // The value is cast straight to Integer, which relies on the divide and multiply
            // spinners having integer models.
            Integer divBy = (Integer) owner.divideSpinner.getValue();
            ((GeneratedClock) owner.command).setDivideBy(divBy);
        } else if (source == owner.multiplySpinner) {
            Integer multBy = (Integer) owner.multiplySpinner.getValue();
            ((GeneratedClock) owner.command).setMultiplyBy(multBy);
        } else if (source == owner.dutyCycleSpinner) {
            // Duty cycle is read as a Float through AbstractPanel.roundSpinnerValue.
            Float dutyCycle = AbstractPanel.roundSpinnerValue(owner.dutyCycleSpinner);
            ((GeneratedClock) owner.command).setDutyCycle(dutyCycle);
        } else if (source == owner.shiftEdge1Spinner || source == owner.shiftEdge2Spinner || source == owner.shiftEdge3Spinner) {
            ((GeneratedClock) owner.command).setEdgesString(owner.edgeShiftString());
        } else if (source == owner.shiftBy1Spinner || source == owner.shiftBy2Spinner || source == owner.shiftBy3Spinner) {
            ((GeneratedClock) owner.command).setEdgeTimesString(owner.shiftAmountString());
        }
        // updateDutyCycleEnabled runs before refreshCommand on every spinner event, including events whose
        // source is not listed.
        owner.updateDutyCycleEnabled();
        owner.owner.refreshCommand();
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // The do-not-override check box maps to setAdd, while the invert and combinational check
        // boxes map to the setters of the same names.
        final Object source = e.getSource();
        if (source == owner.byFrequencyRadio || source == owner.byEdgesRadio) {
            // Only a SELECTED event passes the test below; switching radios also delivers a
            // DESELECTED event for the radio being left, and that event changes nothing but the
            // final refresh.
            final boolean freqSelected = (e.getStateChange() == ItemEvent.SELECTED), edgeSelected = (e.getStateChange() == ItemEvent.SELECTED);
            if (freqSelected || edgeSelected) {
                // The panel of the selected radio is enabled and the other one disabled, then the
                // card named "freq" or "edge" is shown; these names must be the ones used when the
                // cards were added to cardPanel, or CardLayout shows nothing new.
                owner.setPanelEnabled(owner.frequencyPanel, source == owner.byFrequencyRadio);
                owner.setPanelEnabled(owner.edgePanel, source == owner.byEdgesRadio);

                CardLayout layout = (CardLayout) owner.cardPanel.getLayout();
                layout.show(owner.cardPanel, (source == owner.byFrequencyRadio) ? "freq" : "edge");

                // After a mode switch the whole GeneratedClock is refilled through
                // owner.fillClockObject instead of one field being set.
                owner.fillClockObject((GeneratedClock) owner.command);
            }
        } else if (source == owner.invertCheckBox) {
            ((GeneratedClock) owner.command).setInvert(owner.invertCheckBox.isSelected());
        } else if (source == owner.combinationalCheckBox) {
            ((GeneratedClock) owner.command).setCombinational(owner.combinationalCheckBox.isSelected());
        } else if (source == owner.doNotOverrideCheckBox) {
            ((GeneratedClock) owner.command).setAdd(owner.doNotOverrideCheckBox.isSelected());
        }
        owner.owner.refreshCommand();
    }
}
