/*
 * Keeps the panel's SimpleClock command in step with the clock creation form. One instance
 * receives document, spinner and checkbox events and tells the source widget apart by comparing it
 * with the panel's fields by identity. It copies the new value into the command and then asks the
 * owning dialog to refresh. Every handler casts the panel's command to SimpleClock, so the panel
 * must hold one before events arrive.
 */
package ui.dlg.timing.constraint;

import java.awt.event.ItemEvent;

import javax.swing.InputVerifier;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.text.Document;

import ui.data.timing.sdc.SimpleClock;

/**
 * This class should be listening to all GUI widgets to get the information
 * necessary to maintain the SimpleClock command.
 *
 */
class ClockCreationListener extends AbstractDocumentListener {

    final ClockCreationPanel owner;

    ClockCreationListener(final ClockCreationPanel pOwner) {
        owner = pOwner;
    }

    @Override
    protected void documentChanged(final DocumentEvent pDoc) {
        final Document d = pDoc.getDocument();
        if(d == owner.clockNameField.getDocument()) {
            String s = "";
            // The typed name reaches the command only when a verifier is installed and accepts the
            // text; otherwise the command's name is set to an empty string, so rejected text never
            // lands in it.
            final InputVerifier iv = owner.clockNameField.getInputVerifier();
            if (iv != null && iv.verify(owner.clockNameField)) {
                s = owner.clockNameField.getText();
            }
            ((SimpleClock)owner.command).setName(s);
            owner.owner.refreshCommand();
        } else if(d == owner.sourceObjectsField.getTextField().getDocument()) {
            ((SimpleClock)owner.command).setComment(owner.sourceObjectsField.getTextField().getText());
            owner.owner.refreshCommand();
        }
    }

    @Override
    public void stateChanged(final ChangeEvent pEvent) {
        final Object obj = pEvent.getSource();

        // A new period resets the waveform: rise goes to 0 and fall to half the period, e.g. a
        // period of 10 gives rise 0 and fall 5.0. These values are written to the spinners, not to
        // the command, so the command's rise and fall follow only through those spinners' own
        // change events.
        if(obj == owner.periodSpinner) {
            final Float f = AbstractPanel.roundSpinnerValue(owner.periodSpinner);
            ((SimpleClock)owner.command).setPeriod(f);
            owner.riseSpinner.setValue(Integer.valueOf(0));
            owner.fallSpinner.setValue(Double.valueOf(f.floatValue() / 2.0));
        } else if(obj == owner.riseSpinner) {
            final Float f = AbstractPanel.roundSpinnerValue(owner.riseSpinner);
            ((SimpleClock)owner.command).setWaveRise(f);
        } else if(obj == owner.fallSpinner) {
            final Float f = AbstractPanel.roundSpinnerValue(owner.fallSpinner);
            ((SimpleClock)owner.command).setWaveFall(f);
        }

        owner.owner.refreshCommand();
    }

    @Override
    public void itemStateChanged(final ItemEvent pEvent) {
        final Object src = pEvent.getSource();

        // Only the add checkbox changes the command, but any item event still triggers a refresh.
        if(src == owner.addToExistingCheckBox) {
            ((SimpleClock)owner.command).setAdd(owner.addToExistingCheckBox.isSelected());
        }

        owner.owner.refreshCommand();
    }

}
