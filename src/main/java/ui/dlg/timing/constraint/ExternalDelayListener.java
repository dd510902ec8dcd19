/*
 * Copies edits from an ExternalDelayPanel's widgets into that panel's command, which it casts to
 * ExternalDelayConstraint, then calls the owning dialog's refreshCommand. Text changes in the port
 * fields set the pins, spinner changes set the delay, and checkbox or combo changes recompute the
 * min/max mode or the add flag. Its only state is the panel it was built for.
 */
package ui.dlg.timing.constraint;

import java.awt.event.ItemEvent;

import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.text.Document;

import ui.data.timing.sdc.ExternalDelayConstraint;

class ExternalDelayListener extends AbstractDocumentListener {

    final ExternalDelayPanel panel;

    ExternalDelayListener(ExternalDelayPanel panel) {
        this.panel = panel;
    }

    @Override
    protected void documentChanged(DocumentEvent e) {
        Document doc = e.getDocument();
        // The output port text becomes the constraint's from pin and the input port text its to
        // pin. A document from any other field changes nothing and triggers no refresh.
        if (doc == panel.outputPort.getTextField().getDocument()) {
            ((ExternalDelayConstraint) panel.command).setFromPin(panel.outputPort.getTextField().getText());
            panel.parent.refreshCommand();
        } else if (doc == panel.inputPort.getTextField().getDocument()) {
            ((ExternalDelayConstraint) panel.command).setToPin(panel.inputPort.getTextField().getText());
            panel.parent.refreshCommand();
        }
    }

    /* (non-Javadoc)
     * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
     */
    @Override
    public void stateChanged(ChangeEvent e) {
        Object source = e.getSource();
        if (source == panel.delaySpinner) {
            // The rounded spinner value is stored, not the raw one.
            Float delay = AbstractPanel.roundSpinnerValue(panel.delaySpinner);
            ((ExternalDelayConstraint) panel.command).setDelay(delay);
        } else if (source == panel.specifyMinMaxCheckBox) {
            // The combo is enabled or disabled before the mode is recomputed. applyMinMaxSelection
            // reads only the checkbox and the combo's item, not whether the combo is enabled.
            panel.minMaxCombo.setEnabled(panel.specifyMinMaxCheckBox.isSelected());
            panel.applyMinMaxSelection((ExternalDelayConstraint) panel.command);
        } else if (source == panel.minMaxCombo) {
            panel.applyMinMaxSelection((ExternalDelayConstraint) panel.command);
        }
        // Refresh runs for every change event. In ExternalDelayPanel.addListeners only the spinner
        // is registered as a ChangeListener, so the checkbox and combo arrive through
        // itemStateChanged.
        panel.parent.refreshCommand();
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        Object source = e.getSource();
        if (source == panel.specifyMinMaxCheckBox) {
            panel.minMaxCombo.setEnabled(panel.specifyMinMaxCheckBox.isSelected());
            panel.applyMinMaxSelection((ExternalDelayConstraint) panel.command);
        } else if (source == panel.minMaxCombo) {
            panel.applyMinMaxSelection((ExternalDelayConstraint) panel.command);
        } else if (source == panel.addToExistingCheckBox) {
            ((ExternalDelayConstraint) panel.command).setAddDelay(panel.addToExistingCheckBox.isSelected());
        }
        // Refresh runs after every item event, including one from a source not matched above.
        panel.parent.refreshCommand();
    }
}
