/*
 * Integer table cell editor for the sweep tree panel that rejects null values and, when ending an
 * edit fails validation, shows the validation message in the panel's tooltip beside the editor
 * component.
 */
package ui.views.link.tree;

import com.jidesoft.grid.EditingNotStoppedException;
import com.jidesoft.grid.IntegerCellEditor;
import com.jidesoft.validation.ValidationResult;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class ValidatingIntegerEditor extends IntegerCellEditor {
    private SioSweepTreePanel panel;

    public ValidatingIntegerEditor(SioSweepTreePanel sioSweepTreePanel) {
        this.panel = sioSweepTreePanel;
    }

    @Override
    public boolean stopCellEditing() {
        boolean z;
        try {
            // Validation failures from the base editor are caught below instead of reaching the
            // table.
            z = super.stopCellEditing();
        } catch (EditingNotStoppedException e) {
            // A failed validation keeps editing open; the message is shown to the user.
            z = false;
            ValidationResult validationResult = e.getValidationResult();
            // Only an invalid result with a non-empty message updates the tooltip text; otherwise
            // editing just stays open.
            if (!(validationResult == null || validationResult.isValid())) {
                String message = validationResult.getMessage();
                if (message != null && !message.isEmpty()) {
                    ((JLabel) this.panel.getTooltip().getContent()).setText(message);
                    // Showing is deferred so the editor component is looked up after the current
                    // event has finished; a null component shows nothing.
                    SwingUtilities.invokeLater(() -> {
                        JComponent jComponent = (JComponent) this.panel.getEditorComponent();
                        if (jComponent != null) {
                            this.panel.getTooltip().showFor(jComponent);
                        }
                    });
                }
            }
        }
        return z;
    }

    @Override
    public ValidationResult validate(Object oldValue, Object newValue) {
        // A null value is rejected before the base check runs.
        if (newValue == null) {
            return new ValidationResult(false);
        }
        return super.validate(oldValue, newValue);
    }
}
