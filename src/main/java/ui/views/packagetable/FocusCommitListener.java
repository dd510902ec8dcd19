/*
 * Commits a text field's value to a design property when the field loses focus, but only if the
 * dialog finds it different from the stored value. On failure the stored text is restored, the
 * caret is put at its end and the exception is rethrown.
 */
package ui.views.packagetable;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import ui.project.Design;
import ui.utils.swing.textfield.ResourceTextField;

class FocusCommitListener extends FocusAdapter {
    final ResourceTextField field;
    final String key;
    final Design project;
    final BitstreamConfigDialog view;

    FocusCommitListener(BitstreamConfigDialog view, String key, ResourceTextField field, Design project) {
        super();
        this.view = view;
        this.key = key;
        this.field = field;
        this.project = project;
    }

    @Override
    public void focusLost(FocusEvent e) {
        String before = (String) view.getDbValue(String.class, key),
                after = field.getText();
        if (!view.valuesEqual(before, after)) {
            try {
                view.setProperty(project, key, after);
            } catch (Exception ex) {
                field.setText(before);
                field.setCaretPosition(before.length());
                throw ex;
            }
        } else
            super.focusLost(e);
    }
}
