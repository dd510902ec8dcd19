/*
 * Passes each change in a mask's validation to its editor, which then recomputes whether OK is
 * enabled.
 */
package ui.dlg.ibert;

class ValueEditorValidationListener implements ValidationListener {
    final ValueEditorBase editor;

    ValueEditorValidationListener(ValueEditorBase owner) {
        this.editor = owner;
    }

    @Override
    public void validationChanged() {
        this.editor.updateOkEnabled();
    }
}
