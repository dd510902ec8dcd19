/*
 * Focus listener for CreateHierarchyDialog. Each time the dialog window gains focus, it selects
 * all text in the cell name field and focuses that field, so typing replaces the prefilled name.
 * Losing focus does nothing.
 */
package ui.views.blockdesign;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

class CreateHierarchyFocusListener implements WindowFocusListener {
    final CreateHierarchyDialog dialog;
    final DesignController controller;

    CreateHierarchyFocusListener(final CreateHierarchyDialog dialog, final DesignController controller) {
        this.dialog = dialog;
        this.controller = controller;
    }

    @Override
    public void windowGainedFocus(final WindowEvent windowEvent) {
        this.dialog.cellNameField.selectAll();
        this.dialog.cellNameField.requestFocus();
    }

    @Override
    public void windowLostFocus(final WindowEvent windowEvent) {
    }
}
