package ui.views.ila.probes;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import ui.utils.HSystem;
import ui.utils.swing.textfield.FormattedField;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * A focus listener for the input fields. It tracks the field being edited
 * and applies verified input back to the parent panel when focus is lost.
 */
class ControlFocusListener extends FocusAdapter {

    final TriggerCaptureControlPanel owner;

    ControlFocusListener(TriggerCaptureControlPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Without a main window nothing is applied, and pendingInput is left unchanged.
        if (owner.viewContext.getMainWindow() == null) return;

        Object value = e.getSource();

        // Only text and formatted fields are applied, never while a long task runs, and only when
        // verification passes.
        if ((value instanceof ResourceTextField || value instanceof FormattedField) &&
                !HSystem.isLongTaskRunning() &&
                owner.verifyInput(e.getSource(), true))
            owner.applyChanges(e.getSource());

        // Cleared on every focus loss, whether or not the value was applied.
        owner.pendingInput = null;
    }

    @Override
    public void focusGained(FocusEvent e) {
        Object value = e.getSource();

        // Other focus sources leave pendingInput unchanged.
        if (value instanceof ResourceTextField || value instanceof FormattedField)
            owner.pendingInput = value;
    }
}
