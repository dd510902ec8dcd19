/*
 * Supplies an OverlayTextField2's overlay label with text by reading the owning field's tool tip
 * on every request, so later tool tip changes show too.
 */
package ui.utils.swing.textfield;

/**
 * Default overlay listener of {@link OverlayTextField2}: the overlay label shows the field's own
 * tool tip.
 */
class FieldToolTipOverlayListener implements OverlayListener {

    final OverlayTextField2 owner;

    FieldToolTipOverlayListener(OverlayTextField2 owner) {
        this.owner = owner;
    }

    public String getToolTipText() {
        return owner.getToolTipText();
    }
}
