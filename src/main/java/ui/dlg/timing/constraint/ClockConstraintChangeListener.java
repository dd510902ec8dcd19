package ui.dlg.timing.constraint;

import java.awt.CardLayout;
import java.awt.event.ItemEvent;

import javax.swing.InputVerifier;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.text.Document;

import ui.data.timing.sdc.GeneratedClock;

/**
 * Copies edited generated-clock fields into the owner's constraint.
 */
class ClockConstraintChangeListener extends AbstractDocumentListener {

    final MinMaxDelayPanel owner;

    ClockConstraintChangeListener(MinMaxDelayPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected void documentChanged(DocumentEvent e) {
        final Document doc = e.getDocument();
        if (doc == owner.nameField.getDocument()) {
            String name = "";
            InputVerifier verifier = owner.nameField.getInputVerifier();
            // The name is stored only when a verifier exists and accepts the text. Otherwise an
            // empty name is stored.
            if (verifier != null && verifier.verify(owner.nameField)) {
                name = owner.nameField.getText();
            }
            ((GeneratedClock) owner.command).setName(name);
        } else if (doc == owner.sourcePinField.getTextField().getDocument()) {
            ((GeneratedClock) owner.command).setSourcePin(owner.sourcePinField.getTextField().getText());
        } else if (doc == owner.masterPinField.getTextField().getDocument()) {
            ((GeneratedClock) owner.command).setMasterPin(owner.masterPinField.getTextField().getText());
        } else if (doc == owner.commentField.getTextField().getDocument()) {
            ((GeneratedClock) owner.command).setComment(owner.commentField.getTextField().getText());
        }
        owner.owner.refreshCommand();
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        final Object source = e.getSource();
        if (source == owner.divideBySpinner) {
            Integer divBy = (Integer) owner.divideBySpinner.getValue();
            ((GeneratedClock) owner.command).setDivideBy(divBy);
        } else if (source == owner.multiplyBySpinner) {
            Integer multBy = (Integer) owner.multiplyBySpinner.getValue();
            ((GeneratedClock) owner.command).setMultiplyBy(multBy);
        } else if (source == owner.dutyCycleSpinner) {
            // Duty cycle is read as a Float through AbstractPanel.roundSpinnerValue.
            Float dutyCycle = AbstractPanel.roundSpinnerValue(owner.dutyCycleSpinner);
            ((GeneratedClock) owner.command).setDutyCycle(dutyCycle);
        } else if (source == owner.setupMinSpinner || source == owner.setupMaxSpinner || source == owner.holdMaxSpinner) {
            ((GeneratedClock) owner.command).setEdgesString(owner.getEdgesString());
        } else if (source == owner.edgesField || source == owner.edgeTimesField || source == owner.edgeTimesField2) {
            ((GeneratedClock) owner.command).setEdgeTimesString(owner.getEdgeTimesString());
        }
        // refreshState runs before refreshCommand on every spinner event, including events whose
        // source is not listed.
        owner.refreshState();
        owner.owner.refreshCommand();
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        final Object source = e.getSource();
        // Both flags come from the same state check. Only the SELECTED half of a radio toggle
        // changes the panels, so the deselect event does not undo it.
        if (source == owner.freqRadio || source == owner.edgeRadio) {
            final boolean freqSelected = (e.getStateChange() == ItemEvent.SELECTED), edgeSelected = (e.getStateChange() == ItemEvent.SELECTED);
            if (freqSelected || edgeSelected) {
                owner.setPanelEnabled(owner.freqPanel, source == owner.freqRadio);
                owner.setPanelEnabled(owner.edgePanel, source == owner.edgeRadio);

                CardLayout layout = (CardLayout) owner.cardPanel.getLayout();
                // These card names must match the names the card panel was built with.
                layout.show(owner.cardPanel, (source == owner.freqRadio) ? "freq" : "edge");

                owner.applyTiming((GeneratedClock) owner.command);
            }
        } else if (source == owner.invertCheck) {
            ((GeneratedClock) owner.command).setInvert(owner.invertCheck.isSelected());
        } else if (source == owner.combinationalCheck) {
            ((GeneratedClock) owner.command).setCombinational(owner.combinationalCheck.isSelected());
        } else if (source == owner.addCheck) {
            ((GeneratedClock) owner.command).setAdd(owner.addCheck.isSelected());
        }
        owner.owner.refreshCommand();
    }
}
