/*
 * Forwards each validation change to the dialog's updateButtons, so the OK button follows the
 * checks.
 */
package ui.dlg.ibert;

class EnumEditValidationListener implements ValidationListener {
    final EnumEditDialog dialog;

    EnumEditValidationListener(EnumEditDialog owner) {
        this.dialog = owner;
    }

    @Override
    public void validationChanged() {
        this.dialog.updateButtons();
    }
}
